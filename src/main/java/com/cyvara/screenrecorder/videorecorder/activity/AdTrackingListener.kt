/*
 * Receives the cross-ads tracking callbacks for popup and reward ads and for the display, click,
 * close and sponsored-click events of views, and discards them, because every method body is
 * empty. WatchVideoActivity hands an instance to its AdManager.
 */
package com.cyvara.screenrecorder.videorecorder.activity

import com.core.adslib.sdk.crossads.CrossTrackingListener

class AdTrackingListener : CrossTrackingListener {
    override fun onPopupAdsLoaded(adsName: String?) {
    }

    override fun onRewardAdsLoaded(adsName: String?) {
    }

    override fun onPopupAdsOpened(adsName: String?) {
    }

    override fun onRewardAdsOpened(adsName: String?) {
    }

    override fun onPopupAdsClose(adsName: String?) {
    }

    override fun onRewardAdsClose(adsName: String?) {
    }

    override fun onDisplayView(adsName: String?) {
    }

    override fun onClickView(adsName: String?) {
    }

    override fun onPopupAdsFailedToLoad(adsName: String?) {
    }

    override fun onRewardAdsFailedToLoad(adsName: String?) {
    }

    override fun onRewardAdsUnlock(adsName: String?) {
    }

    override fun onCloseView(adsName: String?) {
    }

    override fun onSponsoredAllClick(adsName: String?) {
    }
}
