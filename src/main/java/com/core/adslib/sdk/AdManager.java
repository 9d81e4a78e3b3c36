/*
 * Coordinates the ad slots of one activity: banners, native slots, two interstitials and a
 * rewarded ad. Most methods first stop when there is no activity or the user has bought in-app,
 * then read one entry of AdsTestUtils.getFlagAds and request a real ad only when that entry equals
 * 1. The cross-ad views inside the One*Container types are set up whatever that flag says.
 * Interstitials must be created by initPopupInApp or initPopupOpenDiscard before any show method
 * can display them. The show wrappers gate each display on a counter in ConstantAds, a configured
 * period and a minimum gap since AppOpenManager's last shown ad, and in these popup paths every
 * branch that does not hand the listener to an ad helper calls onAdsClose.
 */
package com.core.adslib.sdk;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.core.adslib.sdk.crossads.CrossTrackingListener;
import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.core.adslib.sdk.openbeta.AppContext;
import com.core.adslib.sdk.openbeta.AppOpenManager;
import com.core.adslib.sdk.viewcustom.OneBannerContainer;
import com.core.adslib.sdk.viewcustom.OneNativeContainer;
import com.core.adslib.sdk.viewcustom.OneNativeSmallContainer;

/**
 * Holds one activity and its lifecycle; the interstitial and reward helpers built by the init
 * methods live in instance fields, so a new AdManager has none until its own init methods run.
 */
public class AdManager {

    private static int countShowPopupDetail;
    /**
     * Null-checked by most methods; a null activity makes the show methods call onAdsClose and the
     * init methods return without loading.
     */
    private AppCompatActivity mActivity;
    /**
     * Passed to the native and banner containers through setTrackingListenner and to each
     * interstitial helper built here.
     */
    private CrossTrackingListener mTrackingListener;
    /**
     * Given to every banner, native, interstitial and reward helper that this class constructs.
     */
    private Lifecycle mLifecycle;
    /** The in-app interstitial; created by initPopupInApp. */
    private OnePublisherInterstitialAdUtils onePublisherInterstitialAdUtils;
    /**
     * The open interstitial, created only by initPopupOpenDiscard when flag entry 7 equals 1 and
     * shown only by the private showPopupOpenWithCacheFANTypeDiscard overload; while it is null
     * that path just calls onAdsClose.
     */
    private OnePublisherInterstitialAdUtils onePublisherInterOpenAdUtils;
    private OneRewardAdsUtils oneRewardAdsUtils;
    /**
     * Flag entry 8, stored by initPopupInApp. It stays 0 until that call, so before it reloadAds
     * does nothing and showPopupInApp closes at once. Values 1, 3 and 4 create the interstitial,
     * but only 1 lets the show methods display it.
     */
    private int popupType;
    /**
     * Forwarded unchanged to both interstitial helpers.
     */
    private String trackingName;

    /**
     * Only stores references and runs AdsTestUtils.checkTimeResetIfNeed with the activity; no ad
     * is requested until an init method is called.
     */
    public AdManager(AppCompatActivity activity, Lifecycle lifecycle, CrossTrackingListener trackingListener, String trackingName) {
        this.mActivity = activity;
        this.mLifecycle = lifecycle;
        this.mTrackingListener = trackingListener;
        this.trackingName = trackingName;
        AdsTestUtils.checkTimeResetIfNeed(activity);
    }

    /**
     * Makes view the only child of container. Android rejects addView for a view that already has
     * a parent, so the old parent is emptied first; this removes every child of that parent, not
     * just view. A null container or view does nothing, and any exception during the swap is
     * logged rather than thrown.
     */
    public static void addMyViewToContainer(ViewGroup container, View view) {
        if (container == null || view == null) return;
        try {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeAllViews();
            }
            container.removeAllViews();
            container.addView(view);
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Displays a native ad preloaded by initNativeCache. The flag index matches the one
     * initNativeCache uses for the same nativeType: NATIVE_CACHE_1 reads entry 4, every other type
     * reads entry 6. The cross-ad view is prepared even when the flag is off; the publisher view
     * is added only when the flag equals 1, and addMyViewToContainer ignores a null view.
     */
    public static void showNativeAdCache(Context context, NativeType nativeType, FrameLayout frameLayout, int rawIdShimmer, int rawIdBlur) {
        int nativeFlag = (nativeType == NativeType.NATIVE_CACHE_1) ? AdsTestUtils.getFlagAds(context)[4] : AdsTestUtils.getFlagAds(context)[6];

        // Both container kinds get the home cross-native content with the ad tag hidden; any other
        // FrameLayout skips this step.
        if (frameLayout instanceof OneNativeContainer) {
            ((OneNativeContainer) frameLayout).getCrossNativeView().initCrossNative(CrossAdManagerUtils.get().getCrossNativeHome());
            ((OneNativeContainer) frameLayout).getCrossNativeView().setTagAd(false);
        } else if (frameLayout instanceof OneNativeSmallContainer) {
            ((OneNativeSmallContainer) frameLayout).getCrossNativeViewSmall().initCrossNative(CrossAdManagerUtils.get().getCrossNativeHome());
            ((OneNativeSmallContainer) frameLayout).getCrossNativeViewSmall().setTagAd(false);
        }

        if (nativeFlag == 1) {
            addMyViewToContainer(frameLayout, new OnePublisherNativeAdUtils().getNativeView(context, nativeType, rawIdShimmer));
        }
    }

    /**
     * Final gate on the discard path, reached from the public overload with isShowAdWithCount
     * already true. It reads flag entry 7 again instead of the popupType field and shows
     * onePublisherInterOpenAdUtils, so it depends on initPopupOpenDiscard having run; every other
     * branch ends in onAdsClose.
     */
    private void showPopupOpenWithCacheFANTypeDiscard(boolean isShowAdWithCount, boolean isShowAdWithDelay, final OnAdsPopupListener listener) {
        if (mActivity == null || AdsTestUtils.isInAppPurchase(mActivity)) {
            listener.onAdsClose();
            return;
        }

        // A false delay test ends here: with a configured delay of 30 seconds, an ad shown 20
        // seconds ago leaves isShowAdWithDelay false and the listener is closed.
        if (!isShowAdWithCount || !isShowAdWithDelay) {
            listener.onAdsClose();
            return;
        }
        if (AdsTestUtils.isCheckCountClickAvaiable(mActivity)) {

            int popupFlag = AdsTestUtils.getFlagAds(mActivity)[7];
            if (popupFlag == 1) {
                if (onePublisherInterOpenAdUtils != null) {
                    onePublisherInterOpenAdUtils.showInterstitialAds(listener);
                } else {
                    listener.onAdsClose();
                }
            } else {
                listener.onAdsClose();
            }
        } else {
            listener.onAdsClose();
        }
    }

    /**
     * Exit banner, gated by flag entry 2 and loaded with the first exit banner id. Unlike
     * initBannerHome there is no click-count check, so only the purchase state and the flag
     * decide. The cross banner uses the home content here as in the other banner slots.
     */
    public void initBannerExit(OneBannerContainer oneBannerContainer, ViewGroup adPlaceHolder) {
        if (mActivity == null || AdsTestUtils.isInAppPurchase(mActivity)) {
            return;
        }
        int bannerFlag = AdsTestUtils.getFlagAds(mActivity)[2];
        //init banner container for ads crossplay
        if (oneBannerContainer != null) {
            oneBannerContainer.setTrackingListenner(mTrackingListener);
            oneBannerContainer.getCrossBannerView().initCrossBanner(CrossAdManagerUtils.get().getCrossBannerHome());
            oneBannerContainer.getCrossBannerView().showTagAd(false);
        }

        if (bannerFlag == 1) {
            // A new OnePublisherBannerAdUtils is built on each call and no reference is kept in
            // this class, so repeated calls start separate loads.
            new OnePublisherBannerAdUtils(mActivity, mLifecycle).initBannerExit(adPlaceHolder, AdsTestUtils.getBannerExitAds(mActivity)[0]);
        }
    }

    /**
     * Home banner, gated by flag entry 0 and, after the cross banner is prepared, by
     * isCheckCountClickAvaiable; when the click check fails the cross banner is still set up but
     * no publisher banner is requested.
     */
    public void initBannerHome(OneBannerContainer oneBannerContainer, ViewGroup adPlaceHolder) {
        if (mActivity == null || AdsTestUtils.isInAppPurchase(mActivity)) {
            return;
        }
        int bannerFlag = AdsTestUtils.getFlagAds(mActivity)[0];
        //init banner container for ads crossplay
        if (oneBannerContainer != null) {
            oneBannerContainer.setTrackingListenner(mTrackingListener);
            oneBannerContainer.getCrossBannerView().initCrossBanner(CrossAdManagerUtils.get().getCrossBannerHome());
            oneBannerContainer.getCrossBannerView().showTagAd(false);
        }

        if (!AdsTestUtils.isCheckCountClickAvaiable(mActivity)) return;

        if (bannerFlag == 1) {
            // Uses initBannerAdaptive with the first home banner id, whereas the exit slot calls
            // initBannerExit.
            new OnePublisherBannerAdUtils(mActivity, mLifecycle).initBannerAdaptive(adPlaceHolder, AdsTestUtils.getBannerHomeAds(mActivity)[0]);
        }
    }

    /**
     * Other-screen banner, gated by flag entry 1 only; like the exit banner it has no click-count
     * check.
     */
    public void initBannerOther(OneBannerContainer oneBannerContainer, ViewGroup adPlaceHolder) {
        if (mActivity == null || AdsTestUtils.isInAppPurchase(mActivity)) {
            return;
        }
        int bannerFlag = AdsTestUtils.getFlagAds(mActivity)[1];
        //init banner container for ads crossplay
        if (oneBannerContainer != null) {
            oneBannerContainer.setTrackingListenner(mTrackingListener);
            oneBannerContainer.getCrossBannerView().initCrossBanner(CrossAdManagerUtils.get().getCrossBannerHome());
            oneBannerContainer.getCrossBannerView().showTagAd(false);
        }

        if (bannerFlag == 1) {
            new OnePublisherBannerAdUtils(mActivity, mLifecycle).initBannerAdaptive(adPlaceHolder, AdsTestUtils.getBannerOtherAds(mActivity)[0]);
        }
    }

    /**
     * Bottom native on home: flag entry 4 and the first bottom-home id, loaded as NATIVE_NORMAL
     * into frameLayout with the caller's guide value. Entry 4 is also read by initNativeOther and
     * for NATIVE_CACHE_1, so one flag switches all three.
     */
    public void initNativeBottomHome(FrameLayout frameLayout, int guide) {
        if (mActivity == null || AdsTestUtils.isInAppPurchase(mActivity)) {
            return;
        }

        int nativeFlag = AdsTestUtils.getFlagAds(mActivity)[4];

        //init native container for ads crossplay
        if (frameLayout instanceof OneNativeContainer) {
            ((OneNativeContainer) frameLayout).setTrackingListenner(mTrackingListener);
            ((OneNativeContainer) frameLayout).getCrossNativeView().initCrossNative(CrossAdManagerUtils.get().getCrossNativeHome());
            ((OneNativeContainer) frameLayout).getCrossNativeView().setTagAd(false);
        } else if (frameLayout instanceof OneNativeSmallContainer) {
            ((OneNativeSmallContainer) frameLayout).getCrossNativeViewSmall().initCrossNative(CrossAdManagerUtils.get().getCrossNativeHome());
            ((OneNativeSmallContainer) frameLayout).getCrossNativeViewSmall().setTagAd(false);
        }

        // Placed after the cross-ad setup so the cross view is ready even when the click check
        // blocks the real ad.
        if (!AdsTestUtils.isCheckCountClickAvaiable(mActivity)) return;

        if (nativeFlag == 1) {
            new OnePublisherNativeAdUtils(mActivity, mLifecycle).initNativeGoogleAds(mActivity, AdsTestUtils.getNativeBottomHomeAds(mActivity)[0], frameLayout, guide, NativeType.NATIVE_NORMAL);
        }
    }

    /**
     * Preloads a native ad with no container, for later display through showNativeAdCache.
     * NATIVE_CACHE_1 uses flag entry 4 with the bottom-home ids; every other type uses entry 6
     * with the other-screen ids. Only the first id of each array is used.
     */
    public void initNativeCache(NativeType nativeType) {
        if (mActivity == null || AdsTestUtils.isInAppPurchase(mActivity)) {
            return;
        }

        int nativeFlag = (nativeType == NativeType.NATIVE_CACHE_1) ? AdsTestUtils.getFlagAds(mActivity)[4] : AdsTestUtils.getFlagAds(mActivity)[6];

        if (nativeFlag == 1) {
            String[] adsID = (nativeType == NativeType.NATIVE_CACHE_1) ? AdsTestUtils.getNativeBottomHomeAds(mActivity) : AdsTestUtils.getNativeOtherAds(mActivity);
            new OnePublisherNativeAdUtils(mActivity, mLifecycle).initNativeGoogleAdsCache(mActivity, adsID[0], nativeType);
        }
    }

    /**
     * Exit native: flag entry 6 and the first exit id. Only a OneNativeContainer is prepared, with
     * the other-screen cross content, so a OneNativeSmallContainer passed here gets no cross
     * setup.
     */
    public void initNativeExitHome(FrameLayout frameLayout, int guide) {
        if (mActivity == null || AdsTestUtils.isInAppPurchase(mActivity)) {
            return;
        }

        int nativeFlag = AdsTestUtils.getFlagAds(mActivity)[6];

        //init native container for ads crossplay
        if (frameLayout instanceof OneNativeContainer) {
            ((OneNativeContainer) frameLayout).setTrackingListenner(mTrackingListener);
            ((OneNativeContainer) frameLayout).getCrossNativeView().initCrossNative(CrossAdManagerUtils.get().getCrossNativeOther());
            ((OneNativeContainer) frameLayout).getCrossNativeView().setTagAd(false);
        }

        if (!AdsTestUtils.isCheckCountClickAvaiable(mActivity)) return;

        if (nativeFlag == 1) {
            new OnePublisherNativeAdUtils(mActivity, mLifecycle).initNativeGoogleAds(mActivity, AdsTestUtils.getNativeExitAds(mActivity)[0], frameLayout, guide, NativeType.NATIVE_NORMAL);
        }
    }

    /**
     * Same steps as initNativeBottomHome on the same flag entry 4, but loads the first
     * other-screen id.
     */
    public void initNativeOther(FrameLayout frameLayout, int guide) {
        if (mActivity == null || AdsTestUtils.isInAppPurchase(mActivity)) {
            return;
        }

        int nativeFlag = AdsTestUtils.getFlagAds(mActivity)[4];

        //init native container for ads crossplay
        if (frameLayout instanceof OneNativeContainer) {
            ((OneNativeContainer) frameLayout).setTrackingListenner(mTrackingListener);
            ((OneNativeContainer) frameLayout).getCrossNativeView().initCrossNative(CrossAdManagerUtils.get().getCrossNativeHome());
            ((OneNativeContainer) frameLayout).getCrossNativeView().setTagAd(false);
        } else if (frameLayout instanceof OneNativeSmallContainer) {
            ((OneNativeSmallContainer) frameLayout).getCrossNativeViewSmall().initCrossNative(CrossAdManagerUtils.get().getCrossNativeHome());
            ((OneNativeSmallContainer) frameLayout).getCrossNativeViewSmall().setTagAd(false);
        }

        if (!AdsTestUtils.isCheckCountClickAvaiable(mActivity)) return;

        if (nativeFlag == 1) {
            new OnePublisherNativeAdUtils(mActivity, mLifecycle).initNativeGoogleAds(mActivity, AdsTestUtils.getNativeOtherAds(mActivity)[0], frameLayout, guide, NativeType.NATIVE_NORMAL);
        }
    }

    /**
     * Top native on home: flag entry 3 and the first top-home id; it is the only slot here driven
     * by entry 3.
     */
    public void initNativeTopHome(FrameLayout frameLayout, int guide) {
        if (mActivity == null || AdsTestUtils.isInAppPurchase(mActivity)) {
            return;
        }

        int nativeFlag = AdsTestUtils.getFlagAds(mActivity)[3];

        //init native container for ads crossplay
        if (frameLayout instanceof OneNativeContainer) {
            ((OneNativeContainer) frameLayout).setTrackingListenner(mTrackingListener);
            ((OneNativeContainer) frameLayout).getCrossNativeView().initCrossNative(CrossAdManagerUtils.get().getCrossNativeHome());
            ((OneNativeContainer) frameLayout).getCrossNativeView().setTagAd(false);
        } else if (frameLayout instanceof OneNativeSmallContainer) {
            ((OneNativeSmallContainer) frameLayout).getCrossNativeViewSmall().initCrossNative(CrossAdManagerUtils.get().getCrossNativeHome());
            ((OneNativeSmallContainer) frameLayout).getCrossNativeViewSmall().setTagAd(false);
        }

        if (!AdsTestUtils.isCheckCountClickAvaiable(mActivity)) return;

        if (nativeFlag == 1) {
            new OnePublisherNativeAdUtils(mActivity, mLifecycle).initNativeGoogleAds(mActivity, AdsTestUtils.getNativeTopHomeAds(mActivity)[0], frameLayout, guide, NativeType.NATIVE_NORMAL);
        }
    }

    /**
     * Creates the in-app interstitial; it must run before reloadAds or any in-app show method can
     * display an ad. A non-empty adsId replaces the first configured id, while null or empty keeps
     * it. Flag entry 8 is saved in the popupType field for later calls.
     */
    public void initPopupInApp(String adsId) {
        if (mActivity == null) return;

        String id = AdsTestUtils.getPopInAppAds(mActivity)[0];
        if (adsId != null && !adsId.isEmpty()) {
            id = adsId;
        }

        popupType = AdsTestUtils.getFlagAds(mActivity)[8];
        // For values 1, 3 and 4 the helper is built and initialised even for purchasers; only the
        // reloadAds call is skipped for them.
        if (popupType == 1 || popupType == 3 || popupType == 4) {
            onePublisherInterstitialAdUtils = new OnePublisherInterstitialAdUtils(mActivity, mLifecycle, mTrackingListener, trackingName);
            onePublisherInterstitialAdUtils.init(id);
            if (AdsTestUtils.isInAppPurchase(mActivity)) return;
            onePublisherInterstitialAdUtils.reloadAds();
        }
    }

    /**
     * Creates the open interstitial for the discard path. Same id rule as initPopupInApp, but flag
     * entry 7 goes into a local variable, so the popupType field is not touched and only the value
     * 1 creates the helper.
     */
    public void initPopupOpenDiscard(String adsId) {
        if (mActivity == null) return;

        String id = AdsTestUtils.getPopOpenAds(mActivity)[0];
        if (adsId != null && !adsId.isEmpty()) {
            id = adsId;
        }

        int popupType = AdsTestUtils.getFlagAds(mActivity)[7];
        if (popupType == 1) {
            onePublisherInterOpenAdUtils = new OnePublisherInterstitialAdUtils(mActivity, mLifecycle, mTrackingListener, trackingName);
            onePublisherInterOpenAdUtils.init(id);
            if (AdsTestUtils.isInAppPurchase(mActivity)) return;
            onePublisherInterOpenAdUtils.reloadAds();
        }
    }

    /**
     * Creates the reward helper; until this has run, showRewardAds reports a load failure.
     */
    public void initRewardAds() {
        if (AdsTestUtils.isInAppPurchase(mActivity)) {
            return;
        }
        oneRewardAdsUtils = new OneRewardAdsUtils(mActivity, mLifecycle);
        oneRewardAdsUtils.init();
    }

    /**
     * Requests a fresh in-app interstitial. It relies on the popupType field from initPopupInApp,
     * so before that call it does nothing.
     */
    public void reloadAds() {
        if (mActivity == null || AdsTestUtils.isInAppPurchase(mActivity)) {
            return;
        }
        if (popupType == 1 || popupType == 3 || popupType == 4) {
            if (onePublisherInterstitialAdUtils == null) return;
            onePublisherInterstitialAdUtils.reloadAds();
        }
    }

    /**
     * Reads flag entry 7 on each call, so a changed flag takes effect here without calling
     * initPopupOpenDiscard again, provided the helper already exists.
     */
    public void reloadAdsOpenDiscard() {
        if (mActivity == null || AdsTestUtils.isInAppPurchase(mActivity)) {
            return;
        }
        int popupType = AdsTestUtils.getFlagAds(mActivity)[7];
        if (popupType == 1) {
            if (onePublisherInterOpenAdUtils == null) return;
            onePublisherInterOpenAdUtils.reloadAds();
        }
    }

    /**
     * Tries the in-app interstitial on every Nth call, N being getCount_discard, and shares
     * ConstantAds.countDiscard with showPopupOpenWithCacheFANTypeDiscard.
     */
    public void showPopInAppDiscard(final OnAdsPopupListener listener) {
        if (mActivity == null || AdsTestUtils.isInAppPurchase(mActivity)) {
            listener.onAdsClose();
            return;
        }

        // A period of 0 turns this ad off and also keeps the modulo below from dividing by zero,
        // which would throw ArithmeticException.
        if (AdsTestUtils.getCount_discard(mActivity) == 0) {
            listener.onAdsClose();
            return;
        }
        if (!AdsTestUtils.isCheckCountClickAvaiable(mActivity)) {
            listener.onAdsClose();
            return;
        }
        // With a period of 3: counter 0 gives 0 % 3 == 0, so the ad is tried; counter 1 fails and
        // becomes 2; 2 fails and becomes 3; 3 passes again.
        boolean isShowAdWithCount = (ConstantAds.countDiscard % AdsTestUtils.getCount_discard(mActivity)) == 0;
        // The configured delay is in seconds and is scaled to milliseconds, so a delay of 30 needs
        // 30000 ms since AppOpenManager's last shown ad.
        boolean isShowAdWithDelay = (System.currentTimeMillis() - AppOpenManager.getLastTimeShowAds()) >= AdsTestUtils.getAdstime_delay(AppContext.get().getContext()) * 1000;

        AdsTestUtils.logs("AdManager", "isShowAdWithCount " + isShowAdWithCount + ", isShowAdWithDelay " + isShowAdWithDelay);

        // The counter advances only on a skipped call; when the count test passes it is left as is
        // on this path, and the delay result is passed on for showPopupInApp to judge.
        if (!isShowAdWithCount) {
            ConstantAds.countDiscard = ConstantAds.countDiscard + 1;
            listener.onAdsClose();
            return;
        }
        showPopupInApp(isShowAdWithCount, isShowAdWithDelay, listener);
    }

    /**
     * Same gating as showPopInAppDiscard, driven by getCount_editor and ConstantAds.countEditor,
     * the counter it shares with showPopupInappWithCacheFANTypeEditor.
     */
    public void showPopInAppEditor(final OnAdsPopupListener listener) {
        if (mActivity == null || AdsTestUtils.isInAppPurchase(mActivity)) {
            listener.onAdsClose();
            return;
        }

        if (AdsTestUtils.getCount_editor(mActivity) == 0) {
            listener.onAdsClose();
            return;
        }
        if (!AdsTestUtils.isCheckCountClickAvaiable(mActivity)) {
            listener.onAdsClose();
            return;
        }
        boolean isShowAdWithCount = (ConstantAds.countEditor % AdsTestUtils.getCount_editor(mActivity)) == 0;
        boolean isShowAdWithDelay = (System.currentTimeMillis() - AppOpenManager.getLastTimeShowAds()) >= AdsTestUtils.getAdstime_delay(AppContext.get().getContext()) * 1000L;

        AdsTestUtils.logs("AdManager", "isShowAdWithCount " + isShowAdWithCount + ", isShowAdWithDelay " + isShowAdWithDelay);

        if (!isShowAdWithCount) {
            ConstantAds.countEditor = ConstantAds.countEditor + 1;
            listener.onAdsClose();
            return;
        }
        showPopupInApp(isShowAdWithCount, isShowAdWithDelay, listener);
    }

    /**
     * Uses getCount_preview_back with ConstantAds.countPreviewPhoto; showPopupInappWithCacheFAN
     * advances the same counter, so calls to either method count toward the same period.
     */
    public void showPopInAppPreviewBack(final OnAdsPopupListener listener) {
        if (mActivity == null || AdsTestUtils.isInAppPurchase(mActivity)) {
            listener.onAdsClose();
            return;
        }

        if (AdsTestUtils.getCount_preview_back(mActivity) == 0) {
            listener.onAdsClose();
            return;
        }
        if (!AdsTestUtils.isCheckCountClickAvaiable(mActivity)) {
            listener.onAdsClose();
            return;
        }
        boolean isShowAdWithCount = (ConstantAds.countPreviewPhoto % AdsTestUtils.getCount_preview_back(mActivity)) == 0;
        boolean isShowAdWithDelay = (System.currentTimeMillis() - AppOpenManager.getLastTimeShowAds()) >= AdsTestUtils.getAdstime_delay(AppContext.get().getContext()) * 1000;

        AdsTestUtils.logs("AdManager", "isShowAdWithCount " + isShowAdWithCount + ", isShowAdWithDelay " + isShowAdWithDelay);

        if (!isShowAdWithCount) {
            ConstantAds.countPreviewPhoto = ConstantAds.countPreviewPhoto + 1;
            listener.onAdsClose();
            return;
        }
        showPopupInApp(isShowAdWithCount, isShowAdWithDelay, listener);
    }

    /**
     * Uses getCount_preview_camera with ConstantAds.countSaveCamera, the counter also used by
     * showPopupInappWithCacheFANTypeCameraBack.
     */
    public void showPopInAppPreviewCamera(final OnAdsPopupListener listener) {
        if (mActivity == null || AdsTestUtils.isInAppPurchase(mActivity)) {
            listener.onAdsClose();
            return;
        }

        if (AdsTestUtils.getCount_preview_camera(mActivity) == 0) {
            listener.onAdsClose();
            return;
        }
        if (!AdsTestUtils.isCheckCountClickAvaiable(mActivity)) {
            listener.onAdsClose();
            return;
        }
        boolean isShowAdWithCount = (ConstantAds.countSaveCamera % AdsTestUtils.getCount_preview_camera(mActivity)) == 0;
        boolean isShowAdWithDelay = (System.currentTimeMillis() - AppOpenManager.getLastTimeShowAds()) >= AdsTestUtils.getAdstime_delay(AppContext.get().getContext()) * 1000;

        AdsTestUtils.logs("AdManager", "isShowAdWithCount " + isShowAdWithCount + ", isShowAdWithDelay " + isShowAdWithDelay);

        if (!isShowAdWithCount) {
            ConstantAds.countSaveCamera = ConstantAds.countSaveCamera + 1;
            listener.onAdsClose();
            return;
        }
        showPopupInApp(isShowAdWithCount, isShowAdWithDelay, listener);
    }

    /**
     * Last gate before the in-app interstitial is shown. Both booleans must be true; the wrappers
     * above pass a true count flag every time, so in those calls the delay decides. Only popupType
     * 1 reaches showInterstitialAds; 0, 3, 4 or any other value ends in onAdsClose, as does a null
     * helper.
     */
    public void showPopupInApp(boolean isShowAdWithCount, boolean isShowAdWithDelay, final OnAdsPopupListener onAdsPopupListener) {
        if (mActivity == null || AdsTestUtils.isInAppPurchase(mActivity)) {
            onAdsPopupListener.onAdsClose();
            return;
        }

        if (!isShowAdWithCount || !isShowAdWithDelay) {
            onAdsPopupListener.onAdsClose();
            return;
        }
        if (AdsTestUtils.isCheckCountClickAvaiable(mActivity)) {
            if (popupType == 1) {
                if (onePublisherInterstitialAdUtils != null) {
                    onePublisherInterstitialAdUtils.showInterstitialAds(onAdsPopupListener);
                } else {
                    onAdsPopupListener.onAdsClose();
                }
            } else {
                onAdsPopupListener.onAdsClose();
            }
        } else {
            onAdsPopupListener.onAdsClose();
        }
    }

    /**
     * Takes the same decisions as showPopupInApp, step for step, and shows the same in-app
     * interstitial. Note the capital A in InApp: this is the two-boolean form that the
     * showPopupInapp wrappers below call.
     */
    public void showPopupInAppWithCacheFAN(boolean isShowAdWithCount, boolean isShowAdWithDelay, final OnAdsPopupListener onAdsPopupListener) {
        if (mActivity == null || AdsTestUtils.isInAppPurchase(mActivity)) {
            onAdsPopupListener.onAdsClose();
            return;
        }

        if (!isShowAdWithCount || !isShowAdWithDelay) {
            onAdsPopupListener.onAdsClose();
            return;
        }
        if (AdsTestUtils.isCheckCountClickAvaiable(mActivity)) {
            if (popupType == 1) {
                if (onePublisherInterstitialAdUtils != null) {
                    onePublisherInterstitialAdUtils.showInterstitialAds(onAdsPopupListener);
                } else {
                    onAdsPopupListener.onAdsClose();
                }
            } else {
                onAdsPopupListener.onAdsClose();
            }
        } else {
            onAdsPopupListener.onAdsClose();
        }
    }

    /**
     * Preview-back wrapper over showPopupInAppWithCacheFAN, using the same period and counter as
     * showPopInAppPreviewBack.
     */
    public void showPopupInappWithCacheFAN(final OnAdsPopupListener listener) {
        if (mActivity == null || AdsTestUtils.isInAppPurchase(mActivity)) {
            listener.onAdsClose();
            return;
        }

        if (AdsTestUtils.getCount_preview_back(mActivity) == 0) {
            listener.onAdsClose();
            return;
        }
        if (!AdsTestUtils.isCheckCountClickAvaiable(mActivity)) {
            listener.onAdsClose();
            return;
        }
        boolean isShowAdWithCount = (ConstantAds.countPreviewPhoto % AdsTestUtils.getCount_preview_back(mActivity)) == 0;
        boolean isShowAdWithDelay = (System.currentTimeMillis() - AppOpenManager.getLastTimeShowAds()) >= AdsTestUtils.getAdstime_delay(AppContext.get().getContext()) * 1000;

        AdsTestUtils.logs("AdManager", "isShowAdWithCount " + isShowAdWithCount + ", isShowAdWithDelay " + isShowAdWithDelay);

        if (!isShowAdWithCount) {
            ConstantAds.countPreviewPhoto = ConstantAds.countPreviewPhoto + 1;
            listener.onAdsClose();
            return;
        }
        showPopupInAppWithCacheFAN(isShowAdWithCount, isShowAdWithDelay, listener);

    }


    /**
     * Camera-back wrapper using the same period and counter as showPopInAppPreviewCamera.
     */
    public void showPopupInappWithCacheFANTypeCameraBack(final OnAdsPopupListener listener) {
        if (mActivity == null || AdsTestUtils.isInAppPurchase(mActivity)) {
            listener.onAdsClose();
            return;
        }

        if (AdsTestUtils.getCount_preview_camera(mActivity) == 0) {
            listener.onAdsClose();
            return;
        }
        if (!AdsTestUtils.isCheckCountClickAvaiable(mActivity)) {
            listener.onAdsClose();
            return;
        }
        boolean isShowAdWithCount = (ConstantAds.countSaveCamera % AdsTestUtils.getCount_preview_camera(mActivity)) == 0;
        boolean isShowAdWithDelay = (System.currentTimeMillis() - AppOpenManager.getLastTimeShowAds()) >= AdsTestUtils.getAdstime_delay(AppContext.get().getContext()) * 1000;

        AdsTestUtils.logs("AdManager", "isShowAdWithCount " + isShowAdWithCount + ", isShowAdWithDelay " + isShowAdWithDelay);

        if (!isShowAdWithCount) {
            ConstantAds.countSaveCamera = ConstantAds.countSaveCamera + 1;
            listener.onAdsClose();
            return;
        }
        showPopupInAppWithCacheFAN(isShowAdWithCount, isShowAdWithDelay, listener);
    }

    /**
     * Editor wrapper using the same period and counter as showPopInAppEditor.
     */
    public void showPopupInappWithCacheFANTypeEditor(final OnAdsPopupListener listener) {
        if (mActivity == null || AdsTestUtils.isInAppPurchase(mActivity)) {
            listener.onAdsClose();
            return;
        }

        if (AdsTestUtils.getCount_editor(mActivity) == 0) {
            listener.onAdsClose();
            return;
        }
        if (!AdsTestUtils.isCheckCountClickAvaiable(mActivity)) {
            listener.onAdsClose();
            return;
        }
        boolean isShowAdWithCount = (ConstantAds.countEditor % AdsTestUtils.getCount_editor(mActivity)) == 0;
        boolean isShowAdWithDelay = (System.currentTimeMillis() - AppOpenManager.getLastTimeShowAds()) >= AdsTestUtils.getAdstime_delay(AppContext.get().getContext()) * 1000;

        AdsTestUtils.logs("AdManager", "isShowAdWithCount " + isShowAdWithCount + ", isShowAdWithDelay " + isShowAdWithDelay);

        if (!isShowAdWithCount) {
            ConstantAds.countEditor = ConstantAds.countEditor + 1;
            listener.onAdsClose();
            return;
        }
        showPopupInAppWithCacheFAN(isShowAdWithCount, isShowAdWithDelay, listener);
    }

    /**
     * Purchasers get onUnlockFeatures at once with no ad. The purchase check runs before the null
     * check, so this holds even if initRewardAds was never called. Otherwise the listener gets a
     * load failure when the helper or activity is missing, and is handed to loadAndShowNow when
     * both exist.
     */
    public void showRewardAds(RewardedVideoListener rewardedVideoListener) {
        if (AdsTestUtils.isInAppPurchase(mActivity)) {
            // unlock feature
            rewardedVideoListener.onUnlockFeatures();
            return;
        }
        if (oneRewardAdsUtils == null || mActivity == null) {
            rewardedVideoListener.onRewardedVideoAdLoadedFail();
            return;
        }
        oneRewardAdsUtils.loadAndShowNow(rewardedVideoListener);
    }

    /**
     * Discard entry point for the open interstitial. It counts with ConstantAds.countDiscard and
     * getCount_discard like showPopInAppDiscard, then hands off to the private overload that shows
     * onePublisherInterOpenAdUtils.
     */
    public void showPopupOpenWithCacheFANTypeDiscard(final OnAdsPopupListener listener) {
        if (mActivity == null || AdsTestUtils.isInAppPurchase(mActivity)) {
            listener.onAdsClose();
            return;
        }

        // A period of 0 turns this ad off and avoids a modulo by zero below.
        if (AdsTestUtils.getCount_discard(mActivity) == 0) {
            listener.onAdsClose();
            return;
        }
        if (!AdsTestUtils.isCheckCountClickAvaiable(mActivity)) {
            listener.onAdsClose();
            return;
        }
        boolean isShowAdWithCount = (ConstantAds.countDiscard % AdsTestUtils.getCount_discard(mActivity)) == 0;
        boolean isShowAdWithDelay = (System.currentTimeMillis() - AppOpenManager.getLastTimeShowAds()) >= AdsTestUtils.getAdstime_delay(AppContext.get().getContext()) * 1000;

        AdsTestUtils.logs("AdManager", "isShowAdWithCount " + isShowAdWithCount + ", isShowAdWithDelay " + isShowAdWithDelay);

        if (!isShowAdWithCount) {
            ConstantAds.countDiscard = ConstantAds.countDiscard + 1;
            listener.onAdsClose();
            return;
        }
        // Resolves to the private three-argument overload, not to showPopupInApp.
        showPopupOpenWithCacheFANTypeDiscard(isShowAdWithCount, isShowAdWithDelay, listener);
    }
}
