/*
 * Callback contract through which cross-promotion code reports view, click and close events and
 * popup and reward ad states, each identified by a string tag; of these, CrossMoreAdapter calls
 * only onClickView.
 */
package com.core.adslib.sdk.crossads;

public interface CrossTrackingListener {

    void onClickView(String tag);

    void onDisplayView(String tag);

    public void onCloseView(String tag);

    public void onPopupAdsLoaded(String tag);

    public void onPopupAdsFailedToLoad(String tag);

    public void onPopupAdsOpened(String tag);

    public void onPopupAdsClose(String tag);

    public void onRewardAdsLoaded(String tag);

    public void onRewardAdsFailedToLoad(String tag);

    public void onRewardAdsOpened(String tag);

    public void onRewardAdsClose(String tag);

    public void onRewardAdsUnlock(String tag);

    public void onSponsoredAllClick(String tag);
}
