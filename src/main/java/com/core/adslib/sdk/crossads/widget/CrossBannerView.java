/*
 * Shows one cross-promotion entity as a banner with a rounded icon, app name, publisher name and
 * an action button. The layout is inflated in the constructor, and the content stays hidden until
 * initCrossBanner gets an entity that has an icon URL. After binding, a tap on the button or the
 * logo runs setClickAction. That method opens a web link, a URL or a Play Store page and then
 * reports a click to the listener. Call setListenner before initCrossBanner, because the display
 * event is sent only if a listener is already set when binding runs.
 */
package com.core.adslib.sdk.crossads.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.adslib.sdk.crossads.CrossConst;
import com.core.adslib.sdk.crossads.CrossEntity;
import com.core.adslib.sdk.crossads.CrossTrackingListener;
import com.core.adslib.sdk.crossads.CrossUtils;
import com.core.adslib.sdk.crossads.PlayStoreUtil;

import w4.AppIds;
import w4.AppLayouts;

public class CrossBannerView extends FrameLayout {
    private ImageView ivLogo;
    private TextView tvHeadline, tvAdvertiser, tvActionCall;
    private ViewGroup crossViewParent;
    private View rlDetailCustom;
    private CrossTrackingListener mListenner;

    public CrossBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    private void init(AttributeSet attrs, int defStyle) {
        View viewParent = LayoutInflater.from(getContext()).inflate(AppLayouts.layoutCrossBanner, this);
        ivLogo = viewParent.findViewById(AppIds.ivLogo);
        tvHeadline = viewParent.findViewById(AppIds.tvHeadline);
        tvAdvertiser = viewParent.findViewById(AppIds.tvAdvertiser);
        tvActionCall = viewParent.findViewById(AppIds.tvActionCall);
        rlDetailCustom = viewParent.findViewById(AppIds.rlDetailCustom);
        crossViewParent = viewParent.findViewById(AppIds.crossViewParent);
        // Kept GONE so an unbound banner takes no space until initCrossBanner has valid data.
        crossViewParent.setVisibility(GONE);
    }

    /**
     * Picks the target in this order: link when it has 3 or more characters, else appUrl when
     * appId is shorter than 3, else the store page for appId. Example: link "" and appId
     * "com.example.app" opens the store page for that id. Both link and appId are read with
     * length(), so both must be non-null.
     */
    private void setClickAction(CrossEntity banner) {
        if (banner != null) {
            // Values shorter than 3 characters are treated as empty
            if (banner.link.length() >= 3) {
                PlayStoreUtil.openUrl(getContext(), banner.link);
            } else {
                if (banner.appId.length() < 3) {
                    PlayStoreUtil.openUrl(getContext(), banner.appUrl);
                } else {
                    PlayStoreUtil.openPlayApp(getContext(), banner.appId);
                }
            }
            // The listener is read at tap time, so one set after binding still gets clicks. An
            // exception from it is caught, so the tap's navigation has already happened and is
            // unaffected.
            if (mListenner!=null) {
                try {
                    String trackingName = CrossConst.CrossTracking.CROSS_BANNER + CrossConst.CrossState.CLICK + banner.id;
                    mListenner.onClickView(trackingName);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    public void showTagAd(boolean status){

    }

    public void initCrossBanner(final CrossEntity banner) {
        if (banner != null && banner.iconUrl != null) {
            crossViewParent.setVisibility(VISIBLE);
            tvActionCall.setVisibility(VISIBLE);
            try {
                CrossUtils.loadImageGlideRound(getContext(), banner.iconUrl, ivLogo);
            }catch (Exception e){
                e.printStackTrace();
            }
            tvHeadline.setText(banner.appName);
            tvAdvertiser.setText(banner.pubName);
            // The label depends on appId alone, even when a link of 3 or more characters will be
            // opened instead.
            if (banner.appId.length() < 3) {
                tvActionCall.setText("Visit Site");
            } else {
                tvActionCall.setText("Install");
            }
            tvActionCall.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    setClickAction(banner);
                }
            });
            ivLogo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    setClickAction(banner);
                }
            });
            if (mListenner!=null) {
                try {
                    String trackingName = CrossConst.CrossTracking.CROSS_BANNER + CrossConst.CrossState.DISPLAY + banner.id;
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
