/*
 * Single callback, checkToShowPopInAppOpen, handed whether the app is in background.
 */
package com.core.adslib.sdk.openbeta;

public interface MyLoadCacheListenner {
    void checkToShowPopInAppOpen(boolean isAppInBackground);
}
