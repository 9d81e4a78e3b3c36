/*
 * Loads one AdMob interstitial per instance and shows it on request, after checking in-app
 * purchase, network and a cooldown measured from the last ad time kept in AppOpenManager. init
 * must run first, because it stores the ad unit id that every load uses. A finished load stores
 * the ad and attaches the shared full-screen callback. A show call either displays the stored ad,
 * with a countdown on BaseAppAdsActivity, or starts a reload and closes the listener at once.
 * Dismissal marks the ad as shown, so the next show call reloads instead of reusing it.
 */
package com.core.adslib.sdk

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.core.adslib.sdk.crossads.CrossTrackingListener
import com.core.adslib.sdk.openbeta.AdsTestUtils
import com.core.adslib.sdk.openbeta.AppContext
import com.core.adslib.sdk.openbeta.AppOpenManager
import com.cyvara.screenrecorder.videorecorder.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OnePublisherInterstitialAdUtils(
    val activity: AppCompatActivity,
    val lifecycle: Lifecycle = activity.lifecycle,
    val crossTrackingListener: CrossTrackingListener?,
    val trackingName: String
) : LifecycleObserver {

    companion object {
        const val TAG = "OnePublisherInterstitialAdUtils"
    }

    var isAppInBackground = false

    /**
     * Registering here ties the lifecycle callbacks below to the activity, so onAdDestroy drops
     * the loaded ad when the activity is destroyed.
     */
    init {
        lifecycle.addObserver(this)
    }

    private var popupId: String = ""
    private var isShowedAds = false
    private var onAdsListener: OnAdsPopupListener? = null
    private var publisherInterstitialAd: InterstitialAd? = null
    /**
     * Stops reloadAds from starting a second load while one is pending; both load callbacks clear
     * it.
     */
    private var isLoading = false

    /**
     * Cooldown check: the delay setting is multiplied by 1000 and compared with the elapsed
     * milliseconds. With a setting of 30 and the last ad 20000 ms ago, 20000 > 30000 is false, so
     * no ad shows.
     */
    private fun isAllowShowAdsInapp(): Boolean {
        return System.currentTimeMillis() - AppOpenManager.getLastTimeShowAds() > AdsTestUtils.getAdstime_delay(
            AppContext.get().getContext()
        ) * 1000
    }

    fun init(popInappId: String) {
        popupId = popInappId
        // Purchasers never load an ad, and both show methods repeat this check and close the
        // listener at once.
        if (AdsTestUtils.isInAppPurchase(activity)) {
            return
        }
        loadInterstitialAd()
    }

    private fun loadInterstitialAd() {
        // Without a connection the method returns before isLoading is set, so a later reloadAds
        // can try again.
        if (!NetworkUtil.isNetworkConnect(activity)) {
            return
        }
        AppOpenManager.setIsIntertialAdsShowing(false)
        isLoading = true

        InterstitialAd.load(
            activity,
            popupId,
            AdsTestUtils.getDefaultAdRequest(AppContext.get().getContext()),
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    isLoading = false
                    AdsTestUtils.logs(TAG, "onAdFailedToLoad: ${adError.code} msg: ${adError.message}")
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    isLoading = false
                    crossTrackingListener?.onPopupAdsLoaded(trackingName + "_onAdLoaded")

                    publisherInterstitialAd?.let {
                        publisherInterstitialAd = null
                    }
                    publisherInterstitialAd = interstitialAd
                    publisherInterstitialAd!!.fullScreenContentCallback =
                        fullScreenContentCallback
                    publisherInterstitialAd!!.onPaidEventListener =
                        OnPaidEventListener { adValue ->
                            AdjustTracking.setRevenueAdmobEvent(adValue)
                        }
                }
            }
        )
    }

    /**
     * Works like showInterstitialAds but skips the cooldown check.
     */
    fun alwaysShowInterstitials(
        adsListener: OnAdsPopupListener
    ) {
        if (AdsTestUtils.isInAppPurchase(activity)) {
            adsListener.onAdsClose()
            return
        }
        if (canShowInterstitialAd()) {
            this.onAdsListener = adsListener
            showAds()
        } else {
            // The listener is closed right away instead of waiting for the new ad; a later call
            // can show that ad once it has loaded.
            reloadAds()
            adsListener.onAdsClose()
        }
    }

    private fun canShowInterstitialAd(): Boolean {
        // A stored ad counts as usable until it is dismissed. A failed show leaves isShowedAds
        // false, so the next call tries the same ad again.
        return publisherInterstitialAd != null && !isShowedAds
    }

    fun showInterstitialAds(
        adsListener: OnAdsPopupListener
    ) {
        if (AdsTestUtils.isInAppPurchase(activity)) {
            adsListener.onAdsClose()
            return
        }
        if (!isAllowShowAdsInapp()) {
            adsListener.onAdsClose()
            return
        }
        if (canShowInterstitialAd()) {
            this.onAdsListener = adsListener
            showAds()
        } else {
            reloadAds()
            adsListener.onAdsClose()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onAdCreate() {
        AdsTestUtils.logs(TAG, "onAdCreate")
        isAppInBackground = false
        AppOpenManager.setIsIntertialAdsShowing(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onAdResume() {
        AdsTestUtils.logs(TAG, "onAdResume")
        isAppInBackground = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onAdPause() {
        AdsTestUtils.logs(TAG, "onAdPause")
        isAppInBackground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onAdDestroy() {
        AdsTestUtils.logs(TAG, "onAdDestroy")
        isAppInBackground = true
        // Once the reference is dropped, later show calls go through reloadAds.
        publisherInterstitialAd = null
    }

    fun reloadAds() {
        // While a load is under way, for example the one init started, no second load starts.
        if (isLoading) {
            return
        }
        // Cleared before loading so that the ad which arrives counts as not yet shown.
        isShowedAds = false
        AdsTestUtils.logs(TAG, "reloadAds: ")
        loadInterstitialAd()
    }

    private fun showAds() = CoroutineScope(Dispatchers.Main).launch {
        if (activity !is BaseAppAdsActivity) {
            publisherInterstitialAd?.show(activity)
        } else {
            val time = AdsTestUtils.getAdsshow_delay(activity)
            val value = (time / 1000).toInt()
            // Number of one-second countdown steps: 2500 ms gives 2 + 1 = 3 steps, showing (3),
            // (2), (1), while any delay of 1000 ms or less gives a single step.
            val valueDelay = if (time <= 1000) 1 else value + 1
            for (tick in 0 until valueDelay) {
                activity.showLoadingAds(activity.getString(R.string.loading_ads) + " ( ${valueDelay - tick} )")
                delay(1000)
            }
            activity.hideLoadingAds()
            // The ad shows only after the countdown; if onAdDestroy cleared it meanwhile, the null
            // check skips showing.
            publisherInterstitialAd?.show(activity)
        }

    }

    private val fullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            crossTrackingListener?.onPopupAdsClose(trackingName + "_onAdClosed")

            // Marking the ad as shown makes canShowInterstitialAd false until reloadAds runs, and
            // the timestamp restarts the cooldown from the moment of closing.
            isShowedAds = true
            AppOpenManager.setIsIntertialAdsShowing(false)
            AppOpenManager.setLastTimeShowAds(System.currentTimeMillis())
            onAdsListener?.onAdsClose()
            onAdsListener?.onPreloadIfNeed()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            crossTrackingListener?.onPopupAdsFailedToLoad(trackingName + "_onAdFailedToLoad")
            onAdsListener?.onAdsClose()
        }

        override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
            crossTrackingListener?.onPopupAdsOpened(trackingName + "_onAdOpened")

            // The time is also recorded when the ad opens and is then overwritten at dismissal.
            AppOpenManager.setIsIntertialAdsShowing(true)
            AppOpenManager.setLastTimeShowAds(System.currentTimeMillis())
            onAdsListener?.onAdOpened()
        }
    }
}
