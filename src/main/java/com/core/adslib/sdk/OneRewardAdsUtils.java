/*
 * Keeps at most one preloaded rewarded ad and one waiting listener. A show request uses the held
 * ad at once, or stores the listener and starts a load; the load callback then shows for that
 * listener, and a failed or offline load calls onRewardedVideoAdLoadedFail. Showing takes the ad
 * out of the field, flags the app-open manager while it is on screen and preloads the next ad once
 * it is dismissed.
 */
package com.core.adslib.sdk;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.core.adslib.sdk.openbeta.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * AdMob rewarded video bound to the host lifecycle. init preloads one ad; loadAndShowNow shows the
 * preloaded ad, or loads one and shows it as soon as it arrives.
 */
public class OneRewardAdsUtils implements LifecycleObserver {
    private static final String TAG = "OneRewardAdsUtils";
    private final Activity activity;
    private RewardedAd rewardedAd;
    /**
     * Set only while a loadAndShowNow waits for a load; cleared before it is called, so it fires
     * once.
     */
    private RewardedVideoListener pendingListener;

    public OneRewardAdsUtils(Activity activity, Lifecycle lifecycle) {
        this.activity = activity;
        lifecycle.addObserver(this);
    }

    public void init() {
        loadAd();
    }

    private void loadAd() {
        // Offline: no load starts, a waiting listener fails at once, and init's preload does
        // nothing.
        if (!NetworkUtil.isNetworkConnect(activity)) {
            failPending();
            return;
        }
        RewardedAd.load(activity, AdsTestUtils.getRewardAdsId(activity), AdsTestUtils.getDefaultAdRequest(activity), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                rewardedAd = ad;
                // Cleared before show so that the reload after dismissal, if it fails, does not
                // report a failure to this listener.
                if (pendingListener != null) {
                    RewardedVideoListener listener = pendingListener;
                    pendingListener = null;
                    show(listener);
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                AdsTestUtils.logs(TAG, "onAdFailedToLoad " + loadAdError.getMessage());
                failPending();
            }
        });
    }

    private void failPending() {
        if (pendingListener != null) {
            pendingListener.onRewardedVideoAdLoadedFail();
            pendingListener = null;
        }
    }

    public void loadAndShowNow(RewardedVideoListener listener) {
        if (rewardedAd != null) {
            show(listener);
        } else {
            // A call made while another is waiting replaces the waiting listener and starts
            // another load.
            pendingListener = listener;
            loadAd();
        }
    }

    private void show(final RewardedVideoListener listener) {
        final RewardedAd ad = rewardedAd;
        // Cleared before showing, so each ad is shown at most once and the next request loads a
        // new one unless the preload after dismissal has already finished.
        rewardedAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Flags a full-screen ad as up and records the show time in AppOpenManager.
                AppOpenManager.setIsIntertialAdsShowing(true);
                AppOpenManager.setLastTimeShowAds(System.currentTimeMillis());
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                AppOpenManager.setIsIntertialAdsShowing(false);
                AppOpenManager.setLastTimeShowAds(System.currentTimeMillis());
                // Preloads the next ad for a later request.
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                // No reload here, so rewardedAd stays null and the next request loads afresh.
                listener.onRewardedVideoAdLoadedFail();
            }
        });
        // onUnlockFeatures runs from the reward callback, not from dismissal.
        ad.show(activity, rewardItem -> listener.onUnlockFeatures());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onAdDestroy() {
        // Drops the held ad and the waiting listener without calling the listener.
        rewardedAd = null;
        pendingListener = null;
    }
}
