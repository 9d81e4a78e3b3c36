/*
 * Implements each CrossTrackingListener callback it overrides as an immediate return. An AdManager
 * can therefore be given a tracking listener that discards click, display, popup and reward
 * events.
 */
package com.cyvara.screenrecorder.videorecorder.activity

import com.core.adslib.sdk.crossads.CrossTrackingListener

/**
 * Holds no state, so a fresh instance per AdManager, as ZoomablePhotoActivity creates in initAds,
 * behaves the same as a shared one.
 */
class CrossTrackingAdapter: CrossTrackingListener {
    override fun onSponsoredAllClick(positionTrackShow: String?) {
        return
    }

    override fun onClickView(positionTrackSingle: String?) {
        return
    }

    override fun onCloseView(positionTrackSingle: String?) {
        return
    }

    override fun onDisplayView(positionTrackSingle: String?) {
        return
    }

    /**
     * Every argument is ignored, including a null position string, so no callback here can throw.
     */
    override fun onPopupAdsLoaded(positionTrackSingle: String?) {
        return
    }

    override fun onPopupAdsFailedToLoad(positionTrackSingle: String?) {
        return
    }

    override fun onPopupAdsOpened(positionTrackSingle: String?) {
        return
    }

    override fun onPopupAdsClose(positionTrackSingle: String?) {
        return
    }

    override fun onRewardAdsLoaded(positionTrackSingle: String?) {
        return
    }

    override fun onRewardAdsOpened(positionTrackSingle: String?) {
        return
    }

    override fun onRewardAdsClose(positionTrackSingle: String?) {
        return
    }

    override fun onRewardAdsUnlock(positionTrackSingle: String?) {
        return
    }

    override fun onRewardAdsFailedToLoad(positionTrackSingle: String?) {
        return
    }
}
