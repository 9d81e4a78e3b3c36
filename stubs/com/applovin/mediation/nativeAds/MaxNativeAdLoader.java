// Stand-in for AppLovin MAX's native ad loader (MaxNativeAdLoader); the registry does not serve the
// AppLovin SDK. A load answers "no fill" unless a test's own call (fillNextLoad) hands it an ad.
// render wires the view's call-to-action button to report clicks on that ad.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private static MaxAd nextFill;
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    /** For tests: the next load, of any loader, fills with this ad. */
    public static void fillNextLoad(MaxAd ad) {
        nextFill = ad;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxAd ad = nextFill;
        nextFill = null;
        if (ad == null) {
            listener.onNativeAdLoadFailed(adUnitId, new MaxError(204, "No Fill"));
        } else {
            listener.onNativeAdLoaded(null, ad);
        }
    }

    public boolean render(MaxNativeAdView view, MaxAd ad) {
        View cta = view.findViewById(view.binder.callToActionButtonId);
        if (cta != null) {
            cta.setOnClickListener(v -> listener.onNativeAdClicked(ad));
        }
        return true;
    }

    public void destroy(MaxAd ad) {
    }
}
