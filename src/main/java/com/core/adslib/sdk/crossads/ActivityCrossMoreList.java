/*
 * Shows the "more apps" list using stored data only; it makes no server request and no default
 * fallback. onCreate wires the back button and the tracking listener, then fills if stored adsdata
 * is non-empty. fillCrossData maps positive entity ids and resolves otherList ids against the map,
 * and CrossMoreView receives the resolved entities in order. If nothing is stored or nothing
 * resolves, initCrossMore is not called.
 */
package com.core.adslib.sdk.crossads;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.core.adslib.sdk.crossads.widget.CrossMoreView;

import java.util.ArrayList;
import java.util.HashMap;

import resources.AppIds;
import resources.AppLayouts;

public class ActivityCrossMoreList extends AppCompatActivity {

    /**
     * Maps entity id to entity, rebuilt on each fill.
     */
    private HashMap<Integer, CrossEntity> crossEntityHashMap = new HashMap<>();
    private CrossMoreView crossMoreView;

    /**
     * Only display, click and close events are logged.
     */
    private CrossTrackingListener mTrackingListenner = new CrossTrackingListener() {

        @Override
        public void onDisplayView(String data) {
            CrossUtils.logs("onDisplayView "+data);
        }

        @Override
        public void onClickView(String data) {
            CrossUtils.logs("onClickView "+data);
        }

        @Override
        public void onCloseView(String data) {
            CrossUtils.logs("onCloseView "+data);
        }

        @Override
        public void onRewardAdsLoaded(String data) {

        }

        @Override
        public void onRewardAdsFailedToLoad(String data) {

        }

        @Override
        public void onRewardAdsOpened(String data) {

        }

        @Override
        public void onRewardAdsClose(String data) {

        }

        @Override
        public void onRewardAdsUnlock(String data) {

        }

        @Override
        public void onPopupAdsLoaded(String data) {

        }

        @Override
        public void onPopupAdsOpened(String data) {

        }

        @Override
        public void onPopupAdsFailedToLoad(String data) {

        }


        @Override
        public void onPopupAdsClose(String data) {

        }


        @Override
        public void onSponsoredAllClick(String data) {

        }
    };

    private void fillCrossData(CrossRespose data) {
        if (data == null) return;
        if (data.adsdata == null || data.adsdata.size() <= 0) return;
        crossEntityHashMap.clear();
        for (CrossEntity item : data.adsdata) {
            // Only ids above zero are mapped; a repeated id keeps the last entity.
            if (item.id > 0) {
                crossEntityHashMap.put(item.id, item);
            }
        }

        //fill more data
        ArrayList<CrossEntity> otherList = new ArrayList<>();
        if (data.otherList != null && data.otherList.size() > 0) {
            // Order is kept and unknown ids are skipped. For example, [8, 2] with only 2 mapped
            // yields just entity 2.
            for (Integer crossId : data.otherList) {
                CrossEntity defaultIcons = crossEntityHashMap.get(crossId);
                if (defaultIcons != null) {
                    otherList.add(defaultIcons);
                }
            }
        }
        // With no resolved entity, the view is left uninitialized.
        if (otherList.size() > 0 && crossMoreView != null) {
            crossMoreView.initCrossMore(otherList);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppLayouts.activity_cross_more);

        // Depends on setContentView above, otherwise the lookup returns null.
        crossMoreView = findViewById(AppIds.cross_more_view);
        findViewById(AppIds.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Set before the fill below, so the listener is already attached when initCrossMore runs.
        crossMoreView.setListenner(mTrackingListenner);
        //load du lieu tu data os local
        if (CrossUtils.getDataInfo(ActivityCrossMoreList.this) != null
                && CrossUtils.getDataInfo(ActivityCrossMoreList.this).adsdata != null
                && CrossUtils.getDataInfo(ActivityCrossMoreList.this).adsdata.size() > 0
        ) {
            // Stored data alone drives this screen.
            fillCrossData(CrossUtils.getDataInfo(ActivityCrossMoreList.this));
        }
    }

}
