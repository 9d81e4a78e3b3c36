/*
 * Inflates the popup layout into itself and wires the close button to the listener. initCrossPopup
 * then loads the popup image and routes its clicks by the entity's fields.
 */
package com.core.adslib.sdk.crossads.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.core.adslib.sdk.crossads.CrossEntity;
import com.core.adslib.sdk.crossads.CrossUtils;
import com.core.adslib.sdk.crossads.PlayStoreUtil;

import w4.AppIds;
import w4.AppLayouts;

/**
 * Full-screen cross popup: the entity's popup image opens its page, the close button reports
 * onClose.
 */
public class CrossPopupView extends FrameLayout {
    private ImageView ivPromotion;
    private PopupListenner mPopupListenner;

    public CrossPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout, so the ids are found inside it.
        View viewParent = LayoutInflater.from(getContext()).inflate(AppLayouts.layoutCrossPopup, this);
        ivPromotion = viewParent.findViewById(AppIds.ivPromotion);
        viewParent.findViewById(AppIds.ivClose).setOnClickListener(v -> {
            // With no listener set, a close tap does nothing.
            if (mPopupListenner != null) mPopupListenner.onClose();
        });
    }

    /**
     * Same route order as the other cross views: link, then appUrl when appId is shorter than 3,
     * else the store page for appId.
     */
    public void initCrossPopup(final CrossEntity cross) {
        if (cross == null) return;
        // An image failure is only printed; the click route is still set.
        try {
            CrossUtils.loadImageGlide(getContext(), cross.popupUrl, ivPromotion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ivPromotion.setOnClickListener(v -> {
            // Example: a 2-char link and a 1-char appId open appUrl; a 10-char appId with that
            // same link opens the store page.
            if (cross.link.length() >= 3) {
                PlayStoreUtil.openUrl(getContext(), cross.link);
            } else if (cross.appId.length() < 3) {
                PlayStoreUtil.openUrl(getContext(), cross.appUrl);
            } else {
                PlayStoreUtil.openPlayApp(getContext(), cross.appId);
            }
        });
    }

    public void setPopupListenner(PopupListenner listenner) {
        mPopupListenner = listenner;
    }

    public interface PopupListenner {
        void onClose();
    }
}
