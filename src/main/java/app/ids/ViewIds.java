package app.ids;

import com.cyvara.screenrecorder.videorecorder.R;

// View ids of the app's layouts; each equals the R.id of the same name.
public final class ViewIds {
    public static final int backButton = R.id.backButton;
    public static final int bannerContainer = R.id.bannerContainer;
    public static final int btnBack = R.id.btnBack;
    public static final int btnDelete = R.id.btnDelete;
    public static final int btnEdit = R.id.btnEdit;
    public static final int btnFacebook = R.id.btnFacebook;
    public static final int btnHome = R.id.btnHome;
    public static final int btnInstagram = R.id.btnInstagram;
    public static final int btnMessenger = R.id.btnMessenger;
    public static final int btnRestore = R.id.btnRestore;
    public static final int btnShareFacebook = R.id.btnShareFacebook;
    public static final int btnShareInstagram = R.id.btnShareInstagram;
    public static final int btnShareMessenger = R.id.btnShareMessenger;
    public static final int btnShareMore = R.id.btnShareMore;
    public static final int btnShareTelegram = R.id.btnShareTelegram;
    public static final int btnShareTwitter = R.id.btnShareTwitter;
    public static final int btnTelegram = R.id.btnTelegram;
    public static final int btnTwitter = R.id.btnTwitter;
    public static final int deleteButton = R.id.deleteButton;
    public static final int editButton = R.id.editButton;
    public static final int etFileName = R.id.etFileName;
    public static final int flFloatingButton = R.id.flFloatingButton;
    public static final int grantPermissionButton = R.id.grantPermissionButton;
    public static final int imPreview = R.id.imPreview;
    public static final int imgBack = R.id.imgBack;
    public static final int imgPreview = R.id.imgPreview;
    public static final int ivFloatingButton = R.id.ivFloatingButton;
    public static final int iv_crop = R.id.iv_crop;
    public static final int iv_image = R.id.iv_image;
    public static final int layoutAudio = R.id.layoutAudio;
    public static final int layoutFabSetting = R.id.layoutFabSetting;
    public static final int layoutFps = R.id.layoutFps;
    public static final int layoutHideFab = R.id.layoutHideFab;
    public static final int layoutHideRecord = R.id.layoutHideRecord;
    public static final int layoutHideScreenshot = R.id.layoutHideScreenshot;
    public static final int layoutOrientation = R.id.layoutOrientation;
    public static final int layoutQuality = R.id.layoutQuality;
    public static final int layoutResolution = R.id.layoutResolution;
    public static final int linearNoScreenshotData = R.id.linearNoScreenshotData;
    public static final int linearNoVideoData = R.id.linearNoVideoData;
    public static final int llDelete = R.id.llDelete;
    public static final int llOption = R.id.llOption;
    public static final int llRestore = R.id.llRestore;
    public static final int ll_crop = R.id.ll_crop;
    public static final int main = R.id.main;
    public static final int nameText = R.id.nameText;
    public static final int nativeAdContainer = R.id.nativeAdContainer;
    public static final int photoView = R.id.photoView;
    public static final int progressBar = R.id.progressBar;
    public static final int radioGroup = R.id.radioGroup;
    public static final int rcvTrash = R.id.rcvTrash;
    public static final int recyclerScreenshot = R.id.recyclerScreenshot;
    public static final int recyclerVideo = R.id.recyclerVideo;
    public static final int renameButton = R.id.renameButton;
    public static final int root_screenshot = R.id.root_screenshot;
    public static final int rvLanguage = R.id.rvLanguage;
    public static final int sbOpacity = R.id.sbOpacity;
    public static final int sbSize = R.id.sbSize;
    public static final int shareButton = R.id.shareButton;
    public static final int switchAudio = R.id.switchAudio;
    public static final int switchHideFab = R.id.switchHideFab;
    public static final int switchHideRecord = R.id.switchHideRecord;
    public static final int switchHideScreenshot = R.id.switchHideScreenshot;
    public static final int tabLayout = R.id.tabLayout;
    public static final int tvCancel = R.id.tvCancel;
    public static final int tvContainAds = R.id.tvContainAds;
    public static final int tvDelete = R.id.tvDelete;
    public static final int tvEmptyTrash = R.id.tvEmptyTrash;
    public static final int tvFileName = R.id.tvFileName;
    public static final int tvFloatingLabel = R.id.tvFloatingLabel;
    public static final int tvFps = R.id.tvFps;
    public static final int tvName = R.id.tvName;
    public static final int tvOpacityValue = R.id.tvOpacityValue;
    public static final int tvOrientation = R.id.tvOrientation;
    public static final int tvQuality = R.id.tvQuality;
    public static final int tvRename = R.id.tvRename;
    public static final int tvResolution = R.id.tvResolution;
    public static final int tvSave = R.id.tvSave;
    public static final int tvSaveLocation = R.id.tvSaveLocation;
    public static final int tvShare = R.id.tvShare;
    public static final int tvSizeValue = R.id.tvSizeValue;
    public static final int tvTitle = R.id.tvTitle;
    public static final int tvTrashEmpty = R.id.tvTrashEmpty;
    public static final int tvVideoName = R.id.tvVideoName;
    public static final int tv_crop = R.id.tv_crop;
    public static final int videoPreview = R.id.videoPreview;
    public static final int videoView = R.id.videoView;
    public static final int viewPager = R.id.viewPager;

    // activity_main (MainActivity) and activity_permission (PermissionActivity)
    public static final int btnRecord = R.id.btnRecord;
    public static final int btnScreenshot = R.id.btnScreenshot;
    public static final int btnSettings = R.id.btnSettings;
    public static final int btnTrash = R.id.btnTrash;
    public static final int btnLanguage = R.id.btnLanguage;
    public static final int btnRate = R.id.btnRate;
    public static final int nav_host_fragment = R.id.nav_host_fragment;

    private ViewIds() {
    }
}
