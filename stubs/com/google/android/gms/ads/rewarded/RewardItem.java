package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
