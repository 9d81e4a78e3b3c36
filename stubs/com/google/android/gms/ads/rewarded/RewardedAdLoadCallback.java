/* Stand-in for the Google Mobile Ads SDK, which the registry does not serve: called members only;
 * loads answer "no fill" unless a test calls MobileAds.setTestFill(true). */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd rewardedAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
