package com.core.adslib.sdk.viewcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.core.adslib.sdk.crossads.CrossTrackingListener;
import com.core.adslib.sdk.crossads.widget.CrossNativeView;

/**
 * Native slot holding the cross native view. A loaded AdMob native replaces the children of this
 * container itself (AdManager passes the container as the ad frame).
 */
public class OneNativeContainer extends FrameLayout {
    private final CrossNativeView crossNativeView;

    public OneNativeContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        crossNativeView = new CrossNativeView(context, null);
        addView(crossNativeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public CrossNativeView getCrossNativeView() {
        return crossNativeView;
    }

    public void setTrackingListenner(CrossTrackingListener listener) {
        crossNativeView.setListenner(listener);
    }
}
