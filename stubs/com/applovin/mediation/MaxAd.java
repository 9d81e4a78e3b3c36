// Stand-in for AppLovin MAX's loaded ad (com.applovin.mediation.MaxAd); the registry does not serve
// the AppLovin SDK. Only a test creates one, to make a load fill (MaxNativeAdLoader.fillNextLoad).
package com.applovin.mediation;

import com.applovin.mediation.nativeAds.MaxNativeAd;

public class MaxAd {
    private final String networkName;
    private final MaxNativeAd nativeAd;

    public MaxAd(String networkName, MaxNativeAd nativeAd) {
        this.networkName = networkName;
        this.nativeAd = nativeAd;
    }

    public String getNetworkName() {
        return networkName;
    }

    public MaxNativeAd getNativeAd() {
        return nativeAd;
    }
}
