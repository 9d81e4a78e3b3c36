// Stand-in for the Calldorado SDK's ad loader base class (com.calldorado.ad.AdLoader), which the
// registry does not serve. The SDK (or a test, as its host) creates a loader with a profile, sets
// its AdLoadListener and calls requestAd; the loader answers through the listener. Stats and ad
// events go nowhere.
package com.calldorado.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.calldorado.ad.data_models.AdProfileModel;

public abstract class AdLoader {
    protected final Context context;
    protected final AdProfileModel adProfileModel;
    protected AdLoadListener adLoadListener;

    public AdLoader(Context context, AdProfileModel adProfileModel) {
        this.context = context;
        this.adProfileModel = adProfileModel;
    }

    public void setAdLoadListener(AdLoadListener adLoadListener) {
        this.adLoadListener = adLoadListener;
    }

    public abstract void requestAd(Context context);

    public abstract boolean hasAd();

    public abstract ViewGroup getAdView();

    /** Hands a click on the loaded ad to the SDK. */
    protected void onAdClick() {
        adLoadListener.onAdClicked();
    }

    protected String eventSource() {
        return getClass().getSimpleName();
    }

    protected void logAdEvent(AdEvent event) {
    }

    protected static void trackAdEvent(Context context, AdProfileModel profile, String event, String network,
            String adUnitId, String placement) {
    }

    protected static void trackAdClick(Context context, AdProfileModel profile, String network, String adUnitId,
            String placement) {
    }

    protected static void reportAdClick(Context context, String network) {
    }

    public interface AdLoadListener {
        void onAdLoaded();

        void connectError(String error);

        void onAdClicked();
    }

    public static class AdEvent {
        public final String network;
        public final String event;
        public final Integer errorCode;
        public final String errorMessage;
        public final String source;
        public final int loaderId;

        public AdEvent(String network, String event, Integer errorCode, String errorMessage, String source,
                int loaderId) {
            this.network = network;
            this.event = event;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.source = source;
            this.loaderId = loaderId;
        }
    }
}
