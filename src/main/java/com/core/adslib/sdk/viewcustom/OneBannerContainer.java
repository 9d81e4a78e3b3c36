package com.core.adslib.sdk.viewcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.core.adslib.sdk.crossads.CrossTrackingListener;
import com.core.adslib.sdk.crossads.widget.CrossBannerView;

/**
 * Banner slot: the cross banner below, and on top of it the frame that receives the AdMob banner
 * once one loads. Both stay empty (nothing shows) until cross data or an ad arrives.
 */
public class OneBannerContainer extends FrameLayout {
    private final CrossBannerView crossBannerView;
    private final FrameLayout frameContainer;

    public OneBannerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        crossBannerView = new CrossBannerView(context, null);
        frameContainer = new FrameLayout(context);
        addView(crossBannerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(frameContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public CrossBannerView getCrossBannerView() {
        return crossBannerView;
    }

    public ViewGroup getFrameContainer() {
        return frameContainer;
    }

    public void setTrackingListenner(CrossTrackingListener listener) {
        crossBannerView.setListenner(listener);
    }
}
