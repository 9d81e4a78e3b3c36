/*
 * Binds one cross-promotion entity into an exit-style card with a large promotion image, a rounded
 * logo, a name, a publisher and a short description. The constructor inflates the layout with the
 * action button INVISIBLE, so the button keeps its space but cannot be seen or tapped. That lasts
 * until initCrossExit runs with an entity that has both a native image URL and an icon URL. After
 * binding, the button, the promotion image and the logo all call setClickAction. It opens the
 * chosen target and reports a click named from the exit tracking prefix, the click state and the
 * entity id.
 */
package com.core.adslib.sdk.crossads.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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

public class CrossExitView extends FrameLayout {
    private ImageView ivPromotion, ivLogo;
    private TextView tvHeadline, tvAdvertiser, tvActionCall, tvDesc;
    private ProgressBar prLoadingAds;
    private View rlDetailCustom;
    private CrossTrackingListener mListenner;

    public CrossExitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    private void init(AttributeSet attrs, int defStyle) {
        View viewParent = LayoutInflater.from(getContext()).inflate(AppLayouts.layoutCrossExit, this);
        ivPromotion = viewParent.findViewById(AppIds.ivPromotion);
        ivLogo = viewParent.findViewById(AppIds.ivLogo);
        prLoadingAds = viewParent.findViewById(AppIds.prLoadingAds);
        tvHeadline = viewParent.findViewById(AppIds.tvHeadline);
        tvAdvertiser = viewParent.findViewById(AppIds.tvAdvertiser);
        tvDesc = viewParent.findViewById(AppIds.tvDesc);
        tvActionCall = viewParent.findViewById(AppIds.tvActionCall);
        rlDetailCustom = viewParent.findViewById(AppIds.rlDetailCustom);
        // INVISIBLE rather than GONE keeps the layout from shifting when the button appears.
        tvActionCall.setVisibility(INVISIBLE);
    }

    /**
     * Uses the same target order as the other cross views: a link of 3 or more characters wins,
     * then appUrl when appId is under 3 characters, otherwise the store page for appId. Example:
     * link "ab" and appId "xy" opens appUrl.
     */
    private void setClickAction(CrossEntity exit) {
        if (exit == null) {
            return;
        }
        // Values shorter than 3 characters are treated as empty
        if (exit.link.length() >= 3) {
            PlayStoreUtil.openUrl(getContext(), exit.link);
        } else {
            if (exit.appId.length() < 3) {
                PlayStoreUtil.openUrl(getContext(), exit.appUrl);
            } else {
                PlayStoreUtil.openPlayApp(getContext(), exit.appId);
            }
        }
        if (mListenner != null) {
            try {
                String trackingName = CrossConst.CrossTracking.CROSS_EXIT + CrossConst.CrossState.CLICK + exit.id;
                mListenner.onClickView(trackingName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void initCrossExit(final CrossEntity exit) {
        // If either image URL is null, nothing is bound and the card keeps its inflated state.
        if (exit != null && exit.nativeUrl != null && exit.iconUrl != null) {
            tvActionCall.setVisibility(VISIBLE);
            prLoadingAds.setVisibility(INVISIBLE);
            // Image loading has its own try, so a failure there still leaves the texts and click
            // handlers bound. The progress bar ends GONE.
            try {
                prLoadingAds.setVisibility(GONE);
                CrossUtils.loadImageGlide(getContext(), exit.nativeUrl, ivPromotion);
                CrossUtils.loadImageGlideRound(getContext(), exit.iconUrl, ivLogo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvHeadline.setText(exit.appName);
            tvAdvertiser.setText(exit.pubName);
            tvDesc.setText(exit.shortDesc);
            // The label follows appId alone: "com.example.app" gives "Install", and an appId of 0
            // to 2 characters gives "Visit Site".
            if (exit.appId.length() < 3) {
                tvActionCall.setText("Visit Site");
            } else {
                tvActionCall.setText("Install");
            }
            tvActionCall.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    setClickAction(exit);
                }
            });
            ivPromotion.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    setClickAction(exit);
                }
            });
            ivLogo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    setClickAction(exit);
                }
            });
        }
    }

    public void setListenner(CrossTrackingListener listener) {
        mListenner = listener;
    }
}
