package com.core.adslib.sdk.viewcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.core.adslib.sdk.crossads.widget.CrossNativeViewSmall;

/**
 * Small native slot holding the small cross native view. A loaded AdMob native replaces the
 * children of this container itself.
 */
public class OneNativeSmallContainer extends FrameLayout {
    private final CrossNativeViewSmall crossNativeViewSmall;

    public OneNativeSmallContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        crossNativeViewSmall = new CrossNativeViewSmall(context, null);
        addView(crossNativeViewSmall, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public CrossNativeViewSmall getCrossNativeViewSmall() {
        return crossNativeViewSmall;
    }
}
