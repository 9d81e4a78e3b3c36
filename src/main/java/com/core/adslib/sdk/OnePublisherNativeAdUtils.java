/*
 * Loads AdMob native ads and either binds one straight into a container or parks it in a static
 * per-type cache for a later getNativeView. Both paths pass the same gates in loadNative. A direct
 * load keeps its ad in the instance, so the lifecycle observer can destroy it on ON_DESTROY.
 * Cached ads live in the shared map across instances, and onAdDestroy does not destroy them.
 */
package com.core.adslib.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.HashMap;

import w4.AppIds;
import w4.AppLayouts;

/**
 * AdMob native helper. A loaded ad is bound into the given layout (a NativeAdView with a headline
 * and a call-to-action) and replaces the container's children, so the cross view stays as the
 * placeholder until an ad arrives. Cached ads are kept per NativeType until getNativeView takes
 * them.
 */
public class OnePublisherNativeAdUtils implements LifecycleObserver {
    private static final String TAG = "OnePublisherNative";
    /**
     * Static, so a cache filled by one instance is taken by another; a second load of the same
     * type replaces the earlier ad in the map.
     */
    private static final HashMap<NativeType, NativeAd> cacheAds = new HashMap<>();
    /**
     * Holds only the latest directly loaded ad; a later direct load on the same instance
     * overwrites it.
     */
    private NativeAd nativeAd;

    /**
     * With no lifecycle given, nothing calls onAdDestroy on its own.
     */
    public OnePublisherNativeAdUtils() {
    }

    public OnePublisherNativeAdUtils(Context context, Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    private void loadNative(Context context, String idAds, NativeAd.OnNativeAdLoadedListener listener) {
        // Returns with no callback when the context or id is null, AdsTestUtils.isInAppPurchase is
        // true, or the device is offline; the container then keeps what it shows.
        if (context == null || idAds == null) return;
        if (AdsTestUtils.isInAppPurchase(context)) return;
        if (!NetworkUtil.isNetworkConnect(context)) return;
        new AdLoader.Builder(context, idAds)
                .forNativeAd(listener)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Failures are only logged: the container keeps its placeholder and the
                        // cache stays empty.
                        AdsTestUtils.logs(TAG, "onAdFailedToLoad " + loadAdError.getMessage());
                    }
                })
                .build()
                .loadAd(AdsTestUtils.getDefaultAdRequest(context));
    }

    public void initNativeGoogleAds(Context context, String idAds, FrameLayout frameLayout, int layoutAds, NativeType nativeType) {
        loadNative(context, idAds, ad -> {
            // Keeps the ad for onAdDestroy, then swaps it into the frame; layoutAds must be a
            // NativeAdView layout with both text ids.
            nativeAd = ad;
            AdManager.addMyViewToContainer(frameLayout, bindNativeView(context, ad, layoutAds));
        });
    }

    public void initNativeGoogleAdsCache(Context context, String idAds, NativeType nativeType) {
        loadNative(context, idAds, ad -> cacheAds.put(nativeType, ad));
    }

    /**
     * Takes the cached ad of this type, or null when none has loaded. rawIdShimmer is not used.
     */
    public View getNativeView(Context context, NativeType nativeType, int rawIdShimmer) {
        // remove rather than get: each cached ad is handed out once, and later calls return null
        // until another cache load arrives.
        NativeAd ad = cacheAds.remove(nativeType);
        if (ad == null) return null;
        return bindNativeView(context, ad, AppLayouts.layoutAdsNativeHigh);
    }

    private View bindNativeView(Context context, NativeAd ad, int layoutAds) {
        // The root cast needs a NativeAdView layout, and a missing headline or call-to-action id
        // leaves a null view here.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(layoutAds, null);
        TextView tvHeadline = adView.findViewById(AppIds.adHeadline);
        TextView tvCallToAction = adView.findViewById(AppIds.adCallToAction);
        tvHeadline.setText(ad.getHeadline());
        tvCallToAction.setText(ad.getCallToAction());
        adView.setHeadlineView(tvHeadline);
        adView.setCallToActionView(tvCallToAction);
        adView.setNativeAd(ad);
        return adView;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onAdDestroy() {
        // Clearing the field keeps a second ON_DESTROY from destroying the same ad again.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
