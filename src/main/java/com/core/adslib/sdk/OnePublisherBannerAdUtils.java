/*
 * Loads one AdMob banner into a container the caller supplies and ties the banner to a lifecycle
 * it observes. Each init method stores the container, returns early if the activity or container
 * is null or an in-app purchase is reported, initializes MobileAds and calls loadBanner. It passes
 * an adaptive width or a medium rectangle size. loadBanner builds a new AdView, forwards its paid
 * revenue to AdjustTracking and puts it into the container only once it has loaded. Pause, resume
 * and destroy events reach only the newest AdView.
 */
package com.core.adslib.sdk;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import w4.AppDrawables;

public class OnePublisherBannerAdUtils implements LifecycleObserver {

    private Activity activity;
    private String TAG = "OnePublisherBanner ";
    /**
     * Only the latest AdView; calling an init method again replaces this reference, so lifecycle
     * calls reach only the new one.
     */
    private AdView publisherAdView;
    /**
     * Stored even when init returns early, so onAdResume can still hide it.
     */
    private ViewGroup frameLayoutAds;

    public OnePublisherBannerAdUtils(Activity activity, Lifecycle lifecycle) {
        this.activity = activity;
        TAG = TAG + activity.getClass().getSimpleName();
        lifecycle.addObserver(this);
    }

    private AdSize getAdSize(Activity activity, ViewGroup adContainerView) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container width in pixels; a container that is not laid out yet reports 0.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels to dp, truncated: for example, 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    private void loadBanner(Activity activity, ViewGroup adContainerView, String idAds, AdSize adSize) {
        if (activity == null || adContainerView == null || idAds == null) return;
        // Checked again here because loadBanner is also where the AdView is created, so a purchase
        // means no AdView exists.
        if (AdsTestUtils.isInAppPurchase(activity)) return;
        AdsTestUtils.logs("loadBanner");
        publisherAdView = new AdView(activity);
        publisherAdView.setAdUnitId(idAds);
        publisherAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Code to be executed when an ad request fails.
                super.onAdFailedToLoad(loadAdError);
                AdsTestUtils.logs(TAG, "onAdFailedToLoad " + loadAdError.getMessage());
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                super.onAdLoaded();
                // The ad enters the container only after a fill, replacing what was there; on
                // failure the container's existing content stays.
                adContainerView.removeAllViews();
                adContainerView.addView(publisherAdView);
                AdsTestUtils.logs(TAG, "onAdLoaded " +  idAds);
            }
        });
        publisherAdView.setBackgroundResource(AppDrawables.BANNER_BACKGROUND);

        // Set the ad size to the ad view.
        publisherAdView.setAdSize(adSize);
        // Every paid event is forwarded to AdjustTracking.
        publisherAdView.setOnPaidEventListener(adValue -> {
            AdjustTracking.INSTANCE.setRevenueAdmobEvent(adValue);
        });

        // Start loading the ad in the background.
        if (!NetworkUtil.isNetworkConnect(activity)) return;
        if (!publisherAdView.isLoading()) {
            publisherAdView.loadAd(AdsTestUtils.getDefaultAdRequest(activity));
        }
    }

    public void initBannerAdaptive(ViewGroup frameLayoutAds, String idAds) {
        // Assigned before the checks below, so onAdResume can hide this container even when no
        // banner was loaded.
        this.frameLayoutAds = frameLayoutAds;
        if (activity == null || frameLayoutAds == null) return;
        if (AdsTestUtils.isInAppPurchase(activity)) return;
        MobileAds.initialize(activity);
        // The size is computed now, so a container not yet laid out gets the full screen width.
        loadBanner(activity, frameLayoutAds, idAds, getAdSize(activity, frameLayoutAds));
    }

    public void initBannerRect(ViewGroup frameLayoutAds, String idAds) {
        this.frameLayoutAds = frameLayoutAds;
        if (activity == null || frameLayoutAds == null) return;
        if (AdsTestUtils.isInAppPurchase(activity)) return;
        MobileAds.initialize(activity);
        loadBanner(activity, frameLayoutAds, idAds, AdSize.MEDIUM_RECTANGLE);
    }

    public void initBannerExit(ViewGroup frameLayoutAds, String idAds) {
        this.frameLayoutAds = frameLayoutAds;
        if (activity == null || frameLayoutAds == null) return;
        if (AdsTestUtils.isInAppPurchase(activity)) return;
        MobileAds.initialize(activity);
        // Same request as initBannerRect: a medium rectangle in the given container.
        loadBanner(activity, frameLayoutAds, idAds, AdSize.MEDIUM_RECTANGLE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onAdDestroy() {
        AdsTestUtils.logs(TAG, "onAdDestroy");
        if (publisherAdView != null) {
            publisherAdView.destroy();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onAdPause() {
        AdsTestUtils.logs(TAG,"onAdPause");
        if (publisherAdView != null) {
            publisherAdView.pause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onAdResume() {
        AdsTestUtils.logs(TAG,"onAdResume");
        // The purchase flag is checked on every resume, so a purchase reported while paused hides
        // the banner on return.
        if (frameLayoutAds != null && AdsTestUtils.isInAppPurchase(activity)) {
            frameLayoutAds.setVisibility(View.GONE);
        }
        if (publisherAdView != null ) {
            publisherAdView.resume();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onAdCreate() {
        // Only logs; loading starts from the init methods.
        AdsTestUtils.logs(TAG, "onAdCreate");
    }
}
