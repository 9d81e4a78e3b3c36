package com.core.adslib.sdk;

/**
 * Result of a rewarded video: the reward unlocks features, or no ad could be had.
 */
public interface RewardedVideoListener {
    void onUnlockFeatures();

    void onRewardedVideoAdLoadedFail();
}
