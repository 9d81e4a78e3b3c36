/* Stand-in for the Google Mobile Ads SDK, which the registry does not serve: called members only;
 * loads answer "no fill" unless a test calls MobileAds.setTestFill(true). */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
