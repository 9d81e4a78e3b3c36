/*
 * Shows cross-promotion entities as a vertical RecyclerView list backed by a CrossMoreAdapter.
 * initCrossMore builds the adapter from a non-empty list and hands it mListenner directly when one
 * is set. It then sends one display event for the whole list. Call setListenner first, because it
 * only updates this view's field and does not pass the new listener to an adapter built earlier.
 */
package com.core.adslib.sdk.crossads.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.adslib.sdk.crossads.CrossConst;
import com.core.adslib.sdk.crossads.CrossEntity;
import com.core.adslib.sdk.crossads.CrossMoreAdapter;
import com.core.adslib.sdk.crossads.CrossTrackingListener;

import java.util.ArrayList;

import w4.AppIds;
import w4.AppLayouts;

public class CrossMoreView extends FrameLayout{
    private RecyclerView rvCrossMore;
    private CrossMoreAdapter mMoreAdapter;
    private CrossTrackingListener mListenner;

    public CrossMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    private void init(AttributeSet attrs, int defStyle) {
        View view = LayoutInflater.from(getContext()).inflate(AppLayouts.layoutCrossMore, this);
        rvCrossMore = view.findViewById(AppIds.rvCrossMore);
        rvCrossMore.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
    }

    public void initCrossMore(ArrayList<CrossEntity> crossMores){
        // A null or empty list changes nothing and sends no event.
        if (crossMores!=null&&crossMores.size()>0){
            try {
                mMoreAdapter = new CrossMoreAdapter(getContext(),crossMores);
                if (mListenner!=null) {
                    mMoreAdapter.setListenner(mListenner);
                }
                rvCrossMore.setAdapter(mMoreAdapter);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Sent even if building the adapter threw, because that failure is caught above. The
            // name carries no entity id.
            if (mListenner!=null){
                try {
                    mListenner.onDisplayView(CrossConst.CrossTracking.CROSS_MORE + CrossConst.CrossState.DISPLAY);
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
