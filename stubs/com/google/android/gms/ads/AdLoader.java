/* Stand-in for the Google Mobile Ads SDK, which the registry does not serve: called members only;
 * loads answer "no fill" unless a test calls MobileAds.setTestFill(true). */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.nativeListener = builder.nativeListener;
        this.adListener = builder.adListener;
    }

    /** A test fill gives the SDK's test-ad wording. */
    public void loadAd(AdRequest request) {
        MobileAds.answer(() -> {
            if (nativeListener != null) nativeListener.onNativeAdLoaded(new NativeAd("Test Ad", "Install"));
        }, () -> {
            if (adListener != null) adListener.onAdFailedToLoad(MobileAds.noFill());
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
