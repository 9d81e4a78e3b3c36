/*
 * Callbacks for a popup ad's close, open, paid and preload events.
 */
package com.core.adslib.sdk;

import com.google.android.gms.ads.AdValue;

public interface OnAdsPopupListener {
    void onAdsClose();
    void onAdOpened();
    void onPaidEvent(AdValue adValue);
    void onPreloadIfNeed();
}
