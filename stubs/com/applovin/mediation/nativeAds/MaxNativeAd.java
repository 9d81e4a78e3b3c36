// Stand-in for AppLovin MAX's native ad assets (MaxNativeAd); the registry does not serve the
// AppLovin SDK. Holds the media aspect ratio and the main image, the parts the loaders read.
package com.applovin.mediation.nativeAds;

import android.graphics.drawable.Drawable;

public class MaxNativeAd {
    private final float mediaContentAspectRatio;
    private final MaxNativeAdImage mainImage;

    public MaxNativeAd(float mediaContentAspectRatio, MaxNativeAdImage mainImage) {
        this.mediaContentAspectRatio = mediaContentAspectRatio;
        this.mainImage = mainImage;
    }

    public float getMediaContentAspectRatio() {
        return mediaContentAspectRatio;
    }

    public MaxNativeAdImage getMainImage() {
        return mainImage;
    }

    public static class MaxNativeAdImage {
        private final Drawable drawable;

        public MaxNativeAdImage(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
