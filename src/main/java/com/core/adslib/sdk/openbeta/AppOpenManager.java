/*
 * Decides when to show an App Open ad and keeps one such ad loaded, using two kinds of hooks:
 * per-activity callbacks and process-wide lifecycle events. Per-activity callbacks track the
 * current activity, and process start/stop events trigger a config refresh and a show attempt. On
 * a splash screen, setProgressBarView runs a 50 ms tick loop that starts the Firebase fetch and
 * enables showing. Results from the server config, the Firebase fetch or a timeout feed
 * handlerLoadOpenApp, which runs once per splash session. The static flags are shared by every
 * instance, and clearDataBeforeInitSplash resets them before a new splash session.
 */
package com.core.adslib.sdk.openbeta;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.core.adslib.sdk.AdjustTracking;
import com.core.support.baselib.LoggerSync;
import com.core.support.baselib.ResponseListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;

/**
 * Prefetches App Open Ads.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks{
    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Set by the server config callback in scheduleLoadConfig. The tick loop reads it to decide
     * whether the Firebase fetch and its fallback are needed.
     */
    private static volatile boolean isLoadConfigSuccess = false;
    private static volatile boolean isLoadFirebaseSuccess = false;
    /**
     * Records which source triggered handlerLoadOpenApp: 1 is the server config, 2 is the Firebase
     * fetch, 0 is the timeout fallback. It is stored even when showing is not yet enabled, so the
     * tick loop can retry later with the same value.
     */
    private static volatile int typeLoadApi = 0;
    /**
     * One-shot latch for handlerLoadOpenApp. Only clearDataBeforeInitSplash sets it back to false.
     */
    private static boolean isHandlerAdsOpen = false;
    /**
     * Timestamp that gates showAppOpenAdCallBack through the resume delay. It is set when the app
     * stops, when an ad is shown and when an ad is dismissed, and reset to 0 on a splash start so
     * that the gate passes there.
     */
    private static long lastTimeShowPopOpenBeta = 0;
    private static long lastTimeRefreshAPI = 0;
    private static long lastTimeShowAds = 0;
    public static boolean isOpenMainActity = false;
    /**
     * ON_STOP and ON_PAUSE set this, ON_RESUME and the non-splash ON_START clear it.
     * showAppOpenAdCallBack refuses to show while it is true.
     */
    private static boolean isAppHasBeenTakenToBackground = false;//when true moved to background
    private static boolean isFirstOpenSplash;
    private static boolean isIntertialAdsShowing = false;
    /**
     * True from onAdShowedFullScreenContent until the ad is dismissed, so a second show cannot
     * start over a visible ad.
     */
    private static boolean isShowingAd = false;
    private Disposable disposableCountDown;
    private AppOpenAd appOpenAd = null;
    /**
     * Wall-clock time at which appOpenAd was loaded. isAdCacheAvailable uses it to decide whether
     * the ad is still fresh.
     */
    private long loadTime = 0;
    private long timeLoadMyServerConfig = 0;

    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Activities matched by simple class name, not by class identity, in isActivityNotShowAds.
     */
    private List<Class> listActivityNotShowAds;

    private final Application myApplication;
    private Activity currentActivity;
    private Class splashActivityStart = null;
    private Class mainActivitySkip = null;
    private boolean testDevice = false;
    private boolean iap = false;
    private MyLoadCacheListenner myLoadCacheListenner = null;
    private OnPaidEventListener onPaidEventListener = null;

    /**
     * Constructor
     */
    public AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
        this.listActivityNotShowAds = new ArrayList<>();
        this.splashActivityStart = null;
        this.mainActivitySkip = null;
        // The activity callbacks keep currentActivity pointing at the latest started activity. The
        // process observer receives ON_START/ON_STOP for the whole app, which drives onStart and
        // onMoveToBackground.
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public static boolean getAllCaseShowOpenBeta(){
        // Show types 2 and 3 allow the open ad. Types 1 and 3 allow the in-app popup checked in
        // handlerLoadOpenApp, so type 3 enables both.
        return AdsTestUtils.getShowFullOpenType(AppContext.get().getContext()) == 2 || AdsTestUtils.getShowFullOpenType(AppContext.get().getContext()) == 3;
    }

    /**
     * Used on a splash start: it shows immediately only if a fresh ad is already cached, and it
     * never starts a load itself.
     */
    private boolean checkCacheToShowOpenBeta(){
        if(AdsTestUtils.isInAppPurchase(AppContext.get().getContext())) return false;
        if (getAllCaseShowOpenBeta() && !isShowingAd && isAdCacheAvailable()) {
            showAppOpenAdCallBack();
            return true;
        } else {
            return false;
        }
    }
    /**
     * Unlike checkCacheToShowOpenBeta, this path goes through showAdIfAvailable, which starts a
     * load when nothing is cached. Its return value is false on every path.
     */
    private boolean checkAndShowOpenBeta(){
        if(AdsTestUtils.isInAppPurchase(AppContext.get().getContext())) return false;
        if (getAllCaseShowOpenBeta()) {
            showAdIfAvailable();
            return false;
        } else return false;
    }

    private void handlerLoadOpenApp(int typeLoad) {
        // Once the latch is set, later config results in the same splash session are dropped. Only
        // the first of server, Firebase or timeout wins.
        if (isHandlerAdsOpen) return;
        typeLoadApi = typeLoad;
        // The type is recorded before this check so that the tick loop, once isCanShowOpenBeta
        // turns true, can call again with the stored type.
        if (!isCanShowOpenBeta) return;
        isHandlerAdsOpen = true;
        String tracking_event = "LOAD_CONFIG_SUCCESS_WITH_TYPE"+typeLoadApi;
        MyTracking.logEventFirebase(tracking_event);
        if (typeLoadApi == 0) {
            MyTracking.logEventFirebase("CASE_LOAD_CONFIG_DEFAULT_0_CHECK_"+AdsTestUtils.getIsmyads(AppContext.get().getContext()));
        }
        AdsTestUtils.logs("LoadConfig", tracking_event);
        if (myLoadCacheListenner != null) {
            // The listener receives whether the app is currently backgrounded, so it can decide on
            // the popup itself.
            if (AdsTestUtils.getShowFullOpenType(AppContext.get().getContext()) == 1 || AdsTestUtils.getShowFullOpenType(AppContext.get().getContext()) == 3) {
                myLoadCacheListenner.checkToShowPopInAppOpen(isAppIsInBackground());
            }
        }
        //refresh cache
        checkAndShowOpenBeta();
    }

    /*Only support for SplashActivity*/
    public AppOpenManager setSplashActivityName(Class splashActivityStart) {
        // A null argument keeps the previous value instead of clearing it.
        if (splashActivityStart == null) return this;
        this.splashActivityStart = splashActivityStart;
        return this;
    }

    /*Only support for MainActivty*/
    public AppOpenManager setMainActivityName(Class mainActivitySkip) {
        if (mainActivitySkip == null) return this;
        this.mainActivitySkip = mainActivitySkip;
        return this;
    }

    public Class getMainActivitySkip() {
        return mainActivitySkip;
    }

    public boolean isIap() {
        return iap;
    }

    public AppOpenManager setIap(boolean iap) {
        this.iap = iap;
        return this;
    }

    public AppOpenManager setTestDevice(boolean testDevice) {
        this.testDevice = testDevice;
        return this;
    }

    /*Activity not ShowAds*/
    public AppOpenManager setListActivityNotShowAds(Class... listNoAds) {
        if (listNoAds == null || listNoAds.length == 0) {
            return this;
        }
        // Entries accumulate across calls, and duplicates are kept.
        this.listActivityNotShowAds.addAll(Arrays.asList(listNoAds));
        return this;
    }

    public AppOpenManager setMyLoadCacheListenner(MyLoadCacheListenner myLoadCacheListenner) {
        this.myLoadCacheListenner = myLoadCacheListenner;
        return this;
    }

    public AppOpenManager setPaidEventListener(OnPaidEventListener onPaidEventListener) {
        this.onPaidEventListener = onPaidEventListener;
        return this;
    }

    /**
     * Check Activity is NotShowAds by simple name
     */
    private boolean isActivityNotShowAds() {
        // Matching by simple name means two activities with the same simple name in different
        // packages are treated alike.
        String currentActivitySimpleName = currentActivity.getClass().getSimpleName();
        for (Class className : listActivityNotShowAds) {
            if (TextUtils.equals(currentActivitySimpleName, className.getSimpleName())) {
                AdsTestUtils.logs("AppOpenAds", "isActivityNotShowAds: " + true);
                return true;
            }
        }
        return false;
    }

    private boolean isMainActivityCurrentToShowAds() {
        if (currentActivity == null) return false;
        String currentActivitySimpleName = currentActivity.getClass().getSimpleName();
        // Used by onStart's mode 2, so that an ad on resume appears only over the main activity.
        return getMainActivitySkip() != null && TextUtils.equals(currentActivitySimpleName, getMainActivitySkip().getSimpleName());
    }

    private boolean isSplashActivityName() {
        if (currentActivity == null || splashActivityStart == null) return false;
        String currentActivitySimpleName = currentActivity.getClass().getSimpleName();
        return TextUtils.equals(currentActivitySimpleName, splashActivityStart.getSimpleName());
    }

    public void setProgressBarView(final MySplashProgressListenner progressListenner,final MyFirebaseFetching fetchListenner) {
        int timedelayRemoteConfig = AdsTestUtils.getSplash_delay(AppContext.get().getContext());
       // Clamps the splash length to 5–20 seconds. A configured 3 becomes 5, and 30 becomes 20.
       if(timedelayRemoteConfig<=5) timedelayRemoteConfig = 5;
       else if(timedelayRemoteConfig>=20) timedelayRemoteConfig = 20;
        final int times = 50;
        long timeLoop = 50L;
        // Number of 50 ms ticks in the splash. For example, 10 seconds gives 10000 / 50 = 200
        // ticks, and tick 200 ends the loop.
        final int counts = (timedelayRemoteConfig * 1000) / times;
        if (progressListenner != null) progressListenner.onStartProgess(counts);
        // Millisecond delays are converted to tick indexes. A server delay of 2000 ms means tick
        // 40; a Firebase delay of 1500 ms then puts time_loadFirebase at 40 + 30 = 70.
        long time_loadConfig = AdsTestUtils.getTimedelay_myserver(AppContext.get().getContext()) / timeLoop;
        long time_loadFirebase = time_loadConfig + (AdsTestUtils.getTimedelay_firebase(AppContext.get().getContext()) / timeLoop);
        // Tick at which showing becomes allowed. If it is 0, the tick-0 check enables showing at
        // once, but the per-tick retry below stays off.
        long time_showOpenBeta = AdsTestUtils.getTimedelay_openbeta(AppContext.get().getContext()) / timeLoop;
        // Observable.interval emits 0, 1, 2, … every 50 ms. Ticks are handled on the main thread,
        // so callbacks and field writes happen there.
        disposableCountDown = Observable.interval(50L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        if (progressListenner != null) progressListenner.onUpdateProgress(tick.intValue());

                        // The final tick also enables showing, so a show-delay longer than the
                        // splash cannot leave it disabled.
                        if (tick.intValue() == time_showOpenBeta|| tick.intValue() == counts) {
                            isCanShowOpenBeta = true;
                            AdsTestUtils.logs("SplashActivity", "isCanShowOpenBeta =  " + isCanShowOpenBeta + " time: " + time_showOpenBeta);
                        }
                        // At this tick, if the server config has not succeeded yet, a Firebase
                        // fetch is started as the second source.
                        if (tick.intValue() == time_loadConfig) {
                            AdsTestUtils.logs("SplashActivity", "start " + tick + " ," + "times: " + counts);
                            if (isLoadConfigSuccess) {
                                MyTracking.logEventFirebase("CASE_LOAD_CONFIG_TRUE");
                            } else {
                                MyTracking.logEventFirebase("CASE_LOAD_CONFIG_FALSE");
                                // Captured now so that the fetch duration logged on success covers
                                // only the Firebase round trip.
                                long timeLoadFirebase = System.currentTimeMillis();
                                if (fetchListenner != null) {
                                    fetchListenner.onFetchingData(AppContext.get().getContext(), new MyFirebaseFetchListenner() {
                                        @Override
                                        public void onFetchSuccess() {
                                            isLoadFirebaseSuccess = true;
                                            MyTracking.logEventFirebase("TIME_LOAD_FIREBASE_CONFIG", String.valueOf(System.currentTimeMillis() - timeLoadFirebase));
                                            // A successful fetch reports type 2. If the server
                                            // config already won, the latch in handlerLoadOpenApp
                                            // ignores it.
                                            handlerLoadOpenApp(2);
                                        }

                                        @Override
                                        public void onFetchFail() {
                                            isLoadFirebaseSuccess = false;
                                        }
                                    });
                                }
                            }
                        }

                        // After showing is enabled, this retries handlerLoadOpenApp on every tick
                        // with the last recorded type. The latch makes every call after the first
                        // a no-op.
                        if (isCanShowOpenBeta) {
                            if (time_showOpenBeta > 0)
                                handlerLoadOpenApp(typeLoadApi);
                        }

                        // If neither source has succeeded by this tick, type 0 is used, so the
                        // splash proceeds with default config.
                        if (tick.intValue() == time_loadFirebase) {
                            if (!isLoadConfigSuccess) {
                                if (isLoadFirebaseSuccess) {
                                    MyTracking.logEventFirebase("CASE_LOAD_FIREBASE_CONFIG_TRUE");
                                } else {
                                    MyTracking.logEventFirebase("CASE_LOAD_FIREBASE_CONFIG_FALSE");
                                    handlerLoadOpenApp(0);
                                }
                            }
                        }
                        // When counts is reached, the loop is disposed and the listener is told
                        // the progress is done.
                        if (tick.intValue() == counts) {
                            stopCountDown();
                            if (progressListenner != null) progressListenner.onFinishProgress();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // On a stream error the loop is disposed without calling onFinishProgress,
                        // so the listener never gets a finish event.
                        stopCountDown();
                        AdsTestUtils.logs(LOG_TAG, "Throwable");
                    }
                });
    }

    public void stopCountDown() {
        if (disposableCountDown != null) {
            disposableCountDown.dispose();
        }
    }

    private void scheduleLoadConfig() {
        // The refresh timestamp is taken before the null check, so the refresh interval restarts
        // even when no request is sent.
        lastTimeRefreshAPI = System.currentTimeMillis();
        if (currentActivity == null) return;
        timeLoadMyServerConfig = System.currentTimeMillis();
        LoggerSync.loadServerConfig(currentActivity, new ResponseListener() {
            @Override
            public void onErrorMessage() {
                AdsTestUtils.logs("LoadConfig", "onErrorMessage");
                isLoadConfigSuccess = false;
            }

            @Override
            public void onSuccessMessage() {
                AdsTestUtils.logs("LoadConfig", "onSuccessMessage");
                MyTracking.logEventFirebase("TIME_LOAD_SERVER_CONFIG", String.valueOf(System.currentTimeMillis() - timeLoadMyServerConfig));
                // The flag is set before handlerLoadOpenApp(1), so the tick loop sees success and
                // skips the Firebase fallback.
                isLoadConfigSuccess = true;
                handlerLoadOpenApp(1);
            }
        });

    }

    public static boolean isAllowRefeshConfig() {
        // The reload setting is multiplied by 600000 ms (10 minutes). A setting of 3 allows a
        // refresh once 1800000 ms, 30 minutes, have passed since lastTimeRefreshAPI.
        long timeIntervalRefesh = AdsTestUtils.getTime_reload_api(AppContext.get().getContext()) * 600000L;
        return System.currentTimeMillis() - lastTimeRefreshAPI > timeIntervalRefesh;
    }

    public static long getLastTimeShowAds() {
        return lastTimeShowAds;
    }

    public static void setLastTimeShowAds(long lastTimeShowAds) {
        AppOpenManager.lastTimeShowAds = lastTimeShowAds;
    }

    public static boolean isIsOpenMainActity() {
        return isOpenMainActity;
    }

    public static boolean isIsShowingAd() {
        return isShowingAd;
    }

    public static void setIsShowingAd(boolean isShowingAd) {
        AppOpenManager.isShowingAd = isShowingAd;
    }

    public static void setIsAppHasBeenTakenToBackground(boolean isAppHasBeenTakenToBackground) {
        AppOpenManager.isAppHasBeenTakenToBackground = isAppHasBeenTakenToBackground;
    }

    public static boolean isAppIsInBackground() {
        return isAppHasBeenTakenToBackground;
    }

    public static void clearAllAds() {
        setIsIntertialAdsShowing(false);
    }

    public static boolean isIsIntertialAdsShowing() {
        return isIntertialAdsShowing;
    }

    public static void setIsIntertialAdsShowing(boolean isIntertialAdsShowing) {
        AppOpenManager.isIntertialAdsShowing = isIntertialAdsShowing;
    }

    public void clearDataBeforeInitSplash() {
        this.isOpenMainActity = false;
        // isFirstOpenSplash set to true makes the next splash onStart run scheduleLoadConfig once.
        // The other resets reopen the handlerLoadOpenApp latch and the main-activity launch.
        this.isFirstOpenSplash = true;
        this.isLoadConfigSuccess = false;
        this.isLoadFirebaseSuccess = false;
        this.isShowingAd = false;
        this.isHandlerAdsOpen = false;
        setIsShowingAd(false);
    }

    public void fetchAd(final boolean isCache) {
        // A still-fresh cached ad blocks a new request, so at most one ad is held.
        if (isAdCacheAvailable()) {
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                        AdsTestUtils.logs(LOG_TAG, "onAppOpenAdLoaded");
                        int countSplash = AdsTestUtils.getCountShowOpenBeta(AppContext.get().getContext());
                        // Auto-show happens only while the splash is current. The persisted
                        // counter lets the first few splash loads pass without a show.
                        if(isSplashActivityName()){
                            int firstSplash = AdsTestUtils.getIs_showfirst_openbeta(AppContext.get().getContext());
                            AdsTestUtils.logs(LOG_TAG, "onAppOpenAdLoaded: countSplash = "+countSplash+", firstOpen: "+firstSplash);
                            // For example, with a threshold of 1, the first splash load sees count
                            // 0 and does not show, and the count becomes 1. From the next splash
                            // load on, the ad is shown.
                            if(countSplash>= firstSplash) showAppOpenAdCallBack();
                            countSplash++;
                            AdsTestUtils.setCountShowOpenBeta(AppContext.get().getContext(),countSplash);
                        }
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        AdsTestUtils.logs(LOG_TAG, "onAppOpenAdFailedToLoad");
                    }
                };
        // Only the first ad unit id from the configured array is requested, and the ad is always
        // loaded in portrait.
        AppOpenAd.load(
                myApplication,  AdsTestUtils.getAdmobAppOpenBeta(AppContext.get().getContext())[0],
                AdsTestUtils.getDefaultAdRequest(myApplication),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback);
    }

    private boolean wasLoadTimeLessThanNMinutesAgo(long numMinutes) {
        // The age is compared in milliseconds. With numMinutes 4, an ad loaded 239999 ms ago is
        // still fresh, and one loaded 240000 ms ago is not.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerMinute = 60000;
        return (dateDifference < (numMilliSecondsPerMinute * numMinutes));
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdCacheAvailable() {
        // The freshness limit is read from config in minutes on each call, so a config change
        // applies to the ad already held.
        long timeCache = AdsTestUtils.getTimedelay_app_open_ads(AppContext.get().getContext());
        if (appOpenAd != null) {
            boolean isResult = wasLoadTimeLessThanNMinutesAgo(timeCache);
            AdsTestUtils.logs(LOG_TAG, "isAdAvailable " + isResult);
            return isResult;
        }
        return false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        AdsTestUtils.logs(LOG_TAG, "onMoveToBackground false: onStart");
        // The Facebook-installed state is refreshed on each app foreground, before any show
        // decision.
        if(currentActivity !=null){
            boolean isCheckHaveFacebook = AdsTestUtils.isFacebookAppInstalled(currentActivity.getPackageManager());
            AdsTestUtils.setFacebookAppInstalled(currentActivity, isCheckHaveFacebook);
        }
        if (isSplashActivityName()) {
            AdsTestUtils.logs(LOG_TAG, "onStart from Splash");
            // Zeroing this lets the resume-delay gate in showAppOpenAdCallBack pass on a splash
            // start.
            lastTimeShowPopOpenBeta = 0;
            boolean isCacheOpenBeta = checkCacheToShowOpenBeta();
            AdsTestUtils.logs(LOG_TAG, "isCacheOpenBeta " + isCacheOpenBeta);
            // The server config is requested only on the first splash start of a session. Later
            // splash starts rely on the cache check above.
            if(isFirstOpenSplash){
                scheduleLoadConfig();
                isFirstOpenSplash = false;
            }
            return;
        } else {
            // On non-splash starts the background flag is cleared first, so a show attempt in this
            // same call is not blocked by the preceding stop.
            isAppHasBeenTakenToBackground = false;
            if (isAllowRefeshConfig()) scheduleLoadConfig();
            if(AdsTestUtils.isInAppPurchase(AppContext.get().getContext())) return;
            if (!isActivityNotShowAds()) {
                if (getAllCaseShowOpenBeta()) {
                    // Mode 1 shows on any non-excluded activity, and mode 2 only on the main
                    // activity. Any other value shows nothing on resume, and no load is started.
                    if(AdsTestUtils.getCheck_appopen_resume(AppContext.get().getContext()) ==1){
                       if(!isIsIntertialAdsShowing()){
                           showAdIfAvailable();
                       }
                    }
                    else if(AdsTestUtils.getCheck_appopen_resume(AppContext.get().getContext()) == 2){
                        // only show while the main activity is the current one
                        if(!isIsIntertialAdsShowing() && isMainActivityCurrentToShowAds()){
                            showAdIfAvailable();
                        }
                    }
                }
                AdsTestUtils.logs(LOG_TAG, "onStart != Splash, beta controlled, Ads showing= " + isIsIntertialAdsShowing());
            } else {
                AdsTestUtils.logs(LOG_TAG, "onStart != Splash, beta not show");
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onMoveToBackground() {
        AdsTestUtils.logs(LOG_TAG, "onMoveToBackground true");
        // This flag and the timestamp together block an immediate show. The timestamp starts the
        // resume delay counted in showAppOpenAdCallBack.
        isAppHasBeenTakenToBackground = true;
        lastTimeShowPopOpenBeta = System.currentTimeMillis();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        AdsTestUtils.logs(LOG_TAG, "onMoveToBackground: Pause true");
        // Pause also marks the app as backgrounded, so a show attempt between pause and resume is
        // refused.
        isAppHasBeenTakenToBackground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        AdsTestUtils.logs(LOG_TAG, "onMoveToBackground: Resume false");
        isAppHasBeenTakenToBackground = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        System.out.println("onDestroy App");
        // Resetting the shared static flags lets a later splash start behave as a fresh session.
        // Stopping the countdown keeps the tick loop from running after this event.
        clearDataBeforeInitSplash();
        stopCountDown();
        AppOpenManager.clearAllAds();
    }

    /**
     * Either shows the cached fresh ad or starts a load. The load auto-shows only when the splash
     * is current, so on other screens the ad waits for the next start.
     */
    public void showAdIfAvailable() {
        // If the app open ad is already showing, do not show the ad again.
        if (!isShowingAd && isAdCacheAvailable()) {
            showAppOpenAdCallBack();
        }
        else {
            AdsTestUtils.logs(LOG_TAG, "Can not show ad." + "cause = ads showing " +isShowingAd);
            if(isShowingAd ) fetchAd(false);
            else fetchAd(false);
        }
    }

    /**
     * Set to true by the splash tick loop. Until then handlerLoadOpenApp records the type and
     * returns.
     */
    private boolean isCanShowOpenBeta = false;
    /**
     * Shows the ad if one isn't already showing.
     */
    private void showAppOpenAdCallBack() {
        AdsTestUtils.logs(LOG_TAG, "Will show ad.");
        // The callback is built before the gate checks. It is attached only when a show actually
        // happens, so it always belongs to the ad being shown.
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        AdsTestUtils.logs(LOG_TAG, "onAdDismissedFullScreenContent ");
                        // Dropping the shown ad and calling fetchAd lets a new one load, since
                        // isAdCacheAvailable then returns false.
                        appOpenAd = null;
                        isShowingAd = false;
                        lastTimeShowPopOpenBeta = System.currentTimeMillis();
                        setLastTimeShowAds(System.currentTimeMillis());
                        fetchAd(false);
                        // The first dismissal in a session opens the main activity in a cleared
                        // task, which moves the user past the splash. isOpenMainActity stops a
                        // second launch until clearDataBeforeInitSplash.
                        if (currentActivity != null&& !currentActivity.isDestroyed() && mainActivitySkip != null &&!isOpenMainActity) {
                            isOpenMainActity = true;
                            Intent i = new Intent(currentActivity, mainActivitySkip);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            currentActivity.startActivity(i);
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        AdsTestUtils.logs(LOG_TAG, "onAdFailedToShowFullScreenContent " +adError.getMessage());
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // The showing state is marked only when the SDK confirms display, not when
                        // show is called.
                        AppOpenManager.isShowingAd = true;
                        AdsTestUtils.logs(LOG_TAG, "onAdShowedFullScreenContent");
                    }
                };

        long resumeDelaySeconds = AdsTestUtils.getTimedelay_appopen_resume(AppContext.get().getContext());
        // The resume delay is in seconds. With 5, a show within 5000 ms after the last stop, show
        // or dismiss is skipped.
        if(System.currentTimeMillis() - lastTimeShowPopOpenBeta < resumeDelaySeconds * 1000) return;
        if(AdsTestUtils.isInAppPurchase(AppContext.get().getContext())) return;
        if(isShowingAd) return;
        if(currentActivity ==null) return;
        if(getAllCaseShowOpenBeta()) {
            // Requires the app in foreground and the isFoceShowOpenBetaByApp setting. Otherwise
            // only a log line is written.
            if(!isAppHasBeenTakenToBackground && AdsTestUtils.isFoceShowOpenBetaByApp(AppContext.get().getContext())) {
                // Stamped before show, so repeated calls right after are stopped by the
                // resume-delay gate.
                lastTimeShowPopOpenBeta = System.currentTimeMillis();
                if(currentActivity !=null){
                    appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                    // Each paid impression goes to AdjustTracking and to any setPaidEventListener listener.
                    appOpenAd.setOnPaidEventListener(adValue -> {
                        AdjustTracking.INSTANCE.setRevenueAdmobEvent(adValue);
                        if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(adValue);
                    });
                    appOpenAd.show(currentActivity);
                }
            }
            else{
                AdsTestUtils.logs(LOG_TAG, "Will not show ad By App have MoveToBackground");
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AdsTestUtils.logs(LOG_TAG,"onActivityCreated "+ activity.getLocalClassName());

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only started activities update the reference. It is never cleared, so it can still point
        // at a stopped or destroyed activity, which is why the dismissal path checks isDestroyed.
        currentActivity = activity;
        AdsTestUtils.logs(LOG_TAG,"onActivityStarted "+ activity.getLocalClassName());

    }

    @Override
    public void onActivityResumed(Activity activity) {
        AdsTestUtils.logs(LOG_TAG,"onActivityResumed "+ activity.getLocalClassName());

    }

    @Override
    public void onActivityStopped(Activity activity) {
        AdsTestUtils.logs(LOG_TAG,"onActivityStopped "+ activity.getLocalClassName());

    }

    @Override
    public void onActivityPaused(Activity activity) {
        AdsTestUtils.logs(LOG_TAG,"onActivityPaused "+ activity.getLocalClassName());

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        AdsTestUtils.logs(LOG_TAG,"onActivitySaveInstanceState "+ activity.getLocalClassName());

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AdsTestUtils.logs(LOG_TAG,"onActivityDestroyed "+ activity.getLocalClassName());

    }

    private void setTestDevice(){
        // Registers the configured test device ids for all later ad requests in this process.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(AdsTestUtils.getTestDevice(myApplication)).build());
    }

}
