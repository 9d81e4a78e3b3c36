/*
 * Binds one cross-promotion entity into a native-ad-style card with a large promotion image, a
 * rounded logo, an app name, a publisher and an action button. The content container starts GONE
 * and the button INVISIBLE. initCrossNative shows both once it gets an entity with a native image
 * URL; it loads the images, fills the texts and wires the button, promotion image and logo to
 * setClickAction. A tap reports a click and binding reports a display, each named from the native
 * tracking prefix, a state and the entity id. Set the listener before binding to receive the
 * display event.
 */
package com.core.adslib.sdk.crossads.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.core.adslib.sdk.crossads.CrossConst;
import com.core.adslib.sdk.crossads.CrossEntity;
import com.core.adslib.sdk.crossads.CrossTrackingListener;
import com.core.adslib.sdk.crossads.CrossUtils;
import com.core.adslib.sdk.crossads.PlayStoreUtil;

import w4.AppIds;
import w4.AppLayouts;

public class CrossNativeView extends FrameLayout {
    private ImageView ivPromotion, ivLogo;
    private TextView tvHeadline, tvAdvertiser, tvActionCall;
    private ProgressBar prLoadingAds;
    private View rlDetailCustom;
    private ViewGroup crossViewParent;
    private CrossTrackingListener mListenner;

    public CrossNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    private void init(AttributeSet attrs, int defStyle) {
        View viewParent = LayoutInflater.from(getContext()).inflate(AppLayouts.layoutCrossNative, this);
        ivPromotion = viewParent.findViewById(AppIds.ivPromotion);
        ivLogo = viewParent.findViewById(AppIds.ivLogo);
        prLoadingAds = viewParent.findViewById(AppIds.prLoadingAds);
        tvHeadline = viewParent.findViewById(AppIds.tvHeadline);
        tvAdvertiser = viewParent.findViewById(AppIds.tvAdvertiser);
        tvActionCall = viewParent.findViewById(AppIds.tvActionCall);
        rlDetailCustom = viewParent.findViewById(AppIds.rlDetailCustom);
        crossViewParent = viewParent.findViewById(AppIds.crossViewParent);
        tvActionCall.setVisibility(INVISIBLE);
        // The whole card takes no space until initCrossNative has an entity with a native image
        // URL.
        crossViewParent.setVisibility(GONE);
    }

    /**
     * Targets in order: a link of 3 or more characters, else appUrl if appId has under 3
     * characters, else the Play Store page for appId. Example: link "" and appId "com.example.app"
     * opens the store page. A 10-character link is opened whatever appId holds.
     */
    private void setClickAction(CrossEntity cross) {
        if (cross == null) {
            return;
        }
        // Values shorter than 3 characters are treated as empty
        if (cross.link.length() >= 3) {
            PlayStoreUtil.openUrl(getContext(), cross.link);
        } else {
            if (cross.appId.length() < 3) {
                PlayStoreUtil.openUrl(getContext(), cross.appUrl);
            } else {
                PlayStoreUtil.openPlayApp(getContext(), cross.appId);
            }
        }
        // Read at tap time, so a listener set after binding still receives clicks. Listener
        // exceptions are caught and printed.
        if (mListenner != null) {
            try {
                String trackingName = CrossConst.CrossTracking.CROSS_NATIVE + CrossConst.CrossState.CLICK + cross.id;
                mListenner.onClickView(trackingName);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void setTagAd(boolean status){
    }

    public void initCrossNative(final CrossEntity cross) {
        // Only nativeUrl is checked here; iconUrl goes to the round loader as it is, inside the
        // try.
        if (cross != null && cross.nativeUrl != null) {
            crossViewParent.setVisibility(VISIBLE);
            tvActionCall.setVisibility(VISIBLE);
            try {
                prLoadingAds.setVisibility(GONE);
                CrossUtils.loadImageGlide(getContext(), cross.nativeUrl, ivPromotion);
                CrossUtils.loadImageGlideRound(getContext(), cross.iconUrl, ivLogo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvHeadline.setText(cross.appName);
            tvAdvertiser.setText(cross.pubName);
            // The label follows appId alone, even when a link of 3 or more characters will be
            // opened instead.
            if (cross.appId.length() < 3) {
                tvActionCall.setText("Visit Site");
            } else {
                tvActionCall.setText("Install");
            }
            tvActionCall.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    setClickAction(cross);
                }
            });
            ivPromotion.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    setClickAction(cross);
                }
            });
            ivLogo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    setClickAction(cross);
                }
            });
            // Sent on every successful bind, so binding the same entity twice reports two
            // displays.
            if (mListenner!=null) {
                try {
                    String trackingName = CrossConst.CrossTracking.CROSS_NATIVE + CrossConst.CrossState.DISPLAY + cross.id;
                    mListenner.onDisplayView(trackingName);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    public void setListenner(CrossTrackingListener listener) {
        mListenner = listener;
    }
}
