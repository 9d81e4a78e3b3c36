/*
 * Copies R view ids of the app into public static int fields, so code using these names finds the
 * cross-promotion screens' views. The fields are static but not final, so their values are read at
 * run time and cannot serve as switch case labels.
 */
package resources;

import com.cyvara.screenrecorder.videorecorder.R;

/**
 * View ids of the cross-promotion layouts. An id also listed in w4.AppIds is the same R id.
 */
public class AppIds {
    /**
     * Each field name matches its R id name exactly, so removing or renaming an id in the layouts
     * breaks compilation here rather than at run time.
     */
    public static int cross_native_view = R.id.cross_native_view;
    public static int cross_banner_view = R.id.cross_banner_view;
    public static int cross_icon_view = R.id.cross_icon_view;
    public static int cross_more_view = R.id.cross_more_view;
    public static int cross_exit_view = R.id.cross_exit_view;
    public static int cross_popup_view = R.id.cross_popup_view;
    public static int btn_cross_more = R.id.btn_cross_more;
    public static int btn_show_exit = R.id.btn_show_exit;
    public static int btn_show_popup = R.id.btn_show_popup;
    public static int btn_back = R.id.btn_back;
    public static int img_icon = R.id.img_icon;
    public static int txt_app_name = R.id.txt_app_name;
    public static int progress_bar = R.id.progress_bar;
    public static int view_root = R.id.view_root;
    public static int ivPromotion = R.id.ivPromotion;
    public static int ivLogo = R.id.ivLogo;
    public static int prLoadingAds = R.id.prLoadingAds;
    public static int tvHeadline = R.id.tvHeadline;
    public static int tvAdvertiser = R.id.tvAdvertiser;
    public static int tvActionCall = R.id.tvActionCall;
    public static int rlDetailCustom = R.id.rlDetailCustom;
}
