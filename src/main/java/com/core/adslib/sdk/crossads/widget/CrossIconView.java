/*
 * Shows a horizontal, scrollable row of cross-promotion icons with a title and a see-all button.
 * initCrossIcon builds a CrossIconAdapter from the list and sets it on the RecyclerView. When a
 * listener is already set, it also gives the adapter a forwarding listener that passes display,
 * click, close and sponsored-all events on to mListenner. A display event for the whole row is
 * sent after each non-empty bind, and the see-all button reports its own sponsored event. Set the
 * listener before initCrossIcon, since both the forwarder and the row display event depend on it
 * being present then.
 */
package com.core.adslib.sdk.crossads.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.adslib.sdk.crossads.CrossConst;
import com.core.adslib.sdk.crossads.CrossEntity;
import com.core.adslib.sdk.crossads.CrossIconAdapter;
import com.core.adslib.sdk.crossads.CrossTrackingListener;

import java.util.ArrayList;

import w4.AppIds;
import w4.AppLayouts;

public class CrossIconView extends FrameLayout{
    /**
     * Holds the constructor's context; the other methods use getContext() instead.
     */
    private Context mContext;
    private RecyclerView rvCrossIcon;
    private TextView tvCrossIconTitle;
    private ImageView tvCrossIconSeeAll;
    private CrossIconAdapter mIconAdapter;
    private CrossTrackingListener mListenner;

    public CrossIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs, 0);
    }

    private void init(AttributeSet attrs, int defStyle) {
        View view = LayoutInflater.from(getContext()).inflate(AppLayouts.layoutCrossIcon, this);
        tvCrossIconTitle = view.findViewById(AppIds.tvCrossIconTitle);
        tvCrossIconSeeAll = view.findViewById(AppIds.tvCrossIconSeeAll);
        rvCrossIcon = view.findViewById(AppIds.rvCrossIcon);
        // Horizontal and not reversed, so the first entity in the list sits at the start edge.
        rvCrossIcon.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false));
        tvCrossIconSeeAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListenner is read at tap time; with no listener the tap does nothing. The name
                // sent is the fixed string below, not one built from CrossConst.
                if (mListenner!=null) {
                    mListenner.onSponsoredAllClick("HOME_CLICK_SPONSORED");
                }
            }
        });
    }

    public void initCrossIcon(ArrayList<CrossEntity> crossIcons){
        // A null or empty list leaves the RecyclerView with whatever adapter it already had and
        // sends no display event.
        if (crossIcons!=null&&crossIcons.size()>0){
            try {
                mIconAdapter = new CrossIconAdapter(getContext(),crossIcons);
                if (mListenner!=null) {
                    // The forwarder reads mListenner on every callback. A later setListenner call
                    // therefore redirects adapter events to the new listener, and setting it to
                    // null silences them without a crash.
                    mIconAdapter.setListenner(new CrossTrackingListener() {
                        @Override
                        public void onDisplayView(String trackingName) {
                            if (mListenner!=null) {
                                mListenner.onDisplayView(trackingName);
                            }
                        }

                        @Override
                        public void onClickView(String trackingName) {
                            if (mListenner!=null) {
                                mListenner.onClickView(trackingName);
                            }
                        }

                        @Override
                        public void onCloseView(String trackingName) {
                            if (mListenner!=null) {
                                mListenner.onCloseView(trackingName);
                            }
                        }

                        @Override
                        public void onSponsoredAllClick(String trackingName) {
                            if (mListenner!=null) {
                                mListenner.onSponsoredAllClick(trackingName);
                            }
                        }

                        // Popup and reward callbacks are accepted and ignored, so only the four
                        // events above reach mListenner.
                        @Override
                        public void onPopupAdsLoaded(String trackingName) {

                        }

                        @Override
                        public void onPopupAdsOpened(String trackingName) {

                        }

                        @Override
                        public void onPopupAdsFailedToLoad(String trackingName) {

                        }

                        @Override
                        public void onPopupAdsClose(String trackingName) {

                        }

                        @Override
                        public void onRewardAdsLoaded(String trackingName) {

                        }

                        @Override
                        public void onRewardAdsOpened(String trackingName) {

                        }

                        @Override
                        public void onRewardAdsClose(String trackingName) {

                        }

                        @Override
                        public void onRewardAdsFailedToLoad(String trackingName) {

                        }

                        @Override
                        public void onRewardAdsUnlock(String trackingName) {

                        }
                    });
                }
                // Building and attaching the adapter share one try, so if either throws, the row
                // display event below is still sent.
                rvCrossIcon.setAdapter(mIconAdapter);
            }catch (Exception e){
                e.printStackTrace();
            }
            if (mListenner!=null){
                try {
                    // This name has no entity id appended, unlike the single-entity views, so it
                    // identifies the row rather than one icon.
                    mListenner.onDisplayView(CrossConst.CrossTracking.CROSS_ICON + CrossConst.CrossState.DISPLAY);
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
