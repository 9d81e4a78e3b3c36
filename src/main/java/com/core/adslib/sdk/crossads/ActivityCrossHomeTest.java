/*
 * A test screen that fills its cross-promotion units from a CrossRespose: a native view, a banner,
 * an icon strip, an exit dialog, a popup dialog and a "more" button. onCreate first builds the
 * views and dialogs, then makes sure stored data exists and fills from it, then fills again from
 * CrossUtils.getConfig on success. fillCrossData rebuilds an id-to-entity map from adsdata and
 * resolves each placement's id or ids against it. Units start hidden and become visible only when
 * their id resolves, and this code never hides them again. Every unit reports to one shared
 * tracking listener.
 */
package com.core.adslib.sdk.crossads;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.core.adslib.sdk.crossads.widget.CrossBannerView;
import com.core.adslib.sdk.crossads.widget.CrossIconView;
import com.core.adslib.sdk.crossads.widget.CrossNativeView;

import java.util.ArrayList;
import java.util.HashMap;

import resources.AppIds;
import resources.AppLayouts;

public class ActivityCrossHomeTest extends AppCompatActivity {

    /**
     * Maps entity id to entity. It is cleared and rebuilt on each non-empty fill, so a server
     * response replaces the entries that came from stored data.
     */
    private HashMap<Integer, CrossEntity> crossEntityHashMap = new HashMap<>();
    private Button mButtonCrossMore;
    private CrossDialogExitUtils dialogExitUtils;
    private CrossDialogPopup crossDialogPopup;

    private CrossNativeView crossNativeView;
    private CrossBannerView crossBannerView;
    private CrossIconView crossIconView;


    /**
     * Passed to every view and dialog. Only display, click and close events are logged; the
     * reward, popup and sponsored callbacks do nothing.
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

    /**
     * Starts one Glide bitmap request per URL, tied to this activity's lifecycle. A null or empty
     * list makes no requests.
     */
    private void downloadImageWithGlide(ArrayList<String> arrDownload) {
        if (arrDownload == null || arrDownload.size() <= 0) {
            return;
        }
        for (String url : arrDownload) {
            Glide.with(ActivityCrossHomeTest.this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // images are only preloaded into the cache
                }
            });
        }
    }

    /**
     * Returns before touching the map or any view when data or adsdata is null or empty, so an
     * empty server response leaves the earlier fill on screen.
     */
    private void fillCrossData(CrossRespose data) {
        if (data == null) return;
        if (data.adsdata == null || data.adsdata.size() <= 0) return;
        crossEntityHashMap.clear();

        ArrayList<String> arrDownload = new ArrayList<>();
        for (CrossEntity item : data.adsdata) {
            if (item != null) {
                // Collects every non-null image URL of each entity, duplicates included. An entity
                // with only popupUrl and iconUrl adds two requests.
                if (item.popupUrl != null) {
                    arrDownload.add(item.popupUrl);
                }
                if (item.nativeUrl != null) {
                    arrDownload.add(item.nativeUrl);
                }
                if (item.storeUrl != null) {
                    arrDownload.add(item.storeUrl);
                }
                if (item.iconUrlFull != null) {
                    arrDownload.add(item.iconUrlFull);
                }
                if (item.iconUrl != null) {
                    arrDownload.add(item.iconUrl);
                }
            }
            // Ids of zero or below are not mapped, so placements pointing at them resolve to
            // nothing. A repeated id keeps the last entity in adsdata.
            if (item != null && item.id > 0) {
                crossEntityHashMap.put(item.id, item);
            }
        }

        downloadImageWithGlide(arrDownload);

        //fill native data
        CrossEntity defaultNative = crossEntityHashMap.get(data.homeNative);
        // A homeNative id that is absent from the map gives null, and the native view keeps its
        // earlier state.
        if (defaultNative != null) {
            if (crossNativeView != null) {
                crossNativeView.setVisibility(View.VISIBLE);
                crossNativeView.initCrossNative(defaultNative);
                crossNativeView.setListenner(mTrackingListenner);
            }
        }

        //fill banner data
        CrossEntity defaultBanner = crossEntityHashMap.get(data.homeBanner);
        if (defaultBanner != null) {
            if (crossBannerView != null) {
                crossBannerView.setVisibility(View.VISIBLE);
                crossBannerView.initCrossBanner(defaultBanner);
                crossBannerView.setListenner(mTrackingListenner);
            }
        }

        //fill icon data
        ArrayList<CrossEntity> homeList = new ArrayList<>();
        // Ids resolve in list order and unknown ones are skipped. For example, [3, 99, 5] with 99
        // absent gives entities 3 and 5 in that order.
        if (data.homeList != null && data.homeList.size() > 0) {
            for (Integer crossId : data.homeList) {
                CrossEntity defaultIcons = crossEntityHashMap.get(crossId);
                if (defaultIcons != null) {
                    homeList.add(defaultIcons);
                }
            }
        }
        // The strip is shown only if at least one id resolved.
        if (homeList.size() > 0 && crossIconView != null) {
            crossIconView.setVisibility(View.VISIBLE);
            crossIconView.initCrossIcon(homeList);
            crossIconView.setListenner(mTrackingListenner);
        }

        //fill exit data, only get first
        if (data.homeExit != null && data.homeExit.size() > 0) {
            // Only the first homeExit id is used. If it does not resolve, the exit dialog keeps
            // any earlier entity, or its hidden promo view if it never had one.
            CrossEntity defaultExit = crossEntityHashMap.get(data.homeExit.get(0));
            if (defaultExit != null) {
                if (dialogExitUtils != null) {
                    dialogExitUtils.initCrossData(defaultExit);
                    dialogExitUtils.setListenner(mTrackingListenner);
                }
            }
        }

        //fill popup data
        CrossEntity defaultPopup = crossEntityHashMap.get(data.homePopup);
        if (defaultPopup != null) {
            if (crossDialogPopup != null) {
                // This only sets the popup's content; the dialog is shown from its button.
                crossDialogPopup.initCrossData(defaultPopup);
                crossDialogPopup.setListenner(mTrackingListenner);
            }
        }

        //fill more data
        ArrayList<CrossEntity> otherList = new ArrayList<>();
        // Resolved only to decide whether the button appears. The list is not handed on, because
        // ActivityCrossMoreList rebuilds it from stored data.
        if (data.otherList != null && data.otherList.size() > 0) {
            for (Integer crossId : data.otherList) {
                CrossEntity defaultIcons = crossEntityHashMap.get(crossId);
                if (defaultIcons != null) {
                    otherList.add(defaultIcons);
                }
            }
        }
        // The button is never hidden here, so it stays visible after a later response with no
        // resolvable ids.
        if (otherList.size() > 0 && mButtonCrossMore != null) {
            mButtonCrossMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * cau hinh view lan dau
     */
    private void initCrossView() {
        // The dialogs are created before any fill, so fillCrossData and the click handlers below
        // find non-null instances.
        dialogExitUtils = new CrossDialogExitUtils(ActivityCrossHomeTest.this);
        crossDialogPopup = new CrossDialogPopup(ActivityCrossHomeTest.this);

        // These lookups depend on setContentView having run first; otherwise they return null and
        // the setVisibility calls below throw.
        crossNativeView = findViewById(AppIds.cross_native_view);
        crossBannerView = findViewById(AppIds.cross_banner_view);
        crossIconView = findViewById(AppIds.cross_icon_view);

        mButtonCrossMore = findViewById(AppIds.btn_cross_more);

        // All units start hidden until fillCrossData reveals the ones whose data resolves.
        crossNativeView.setVisibility(View.GONE);
        crossBannerView.setVisibility(View.GONE);
        crossIconView.setVisibility(View.GONE);

        mButtonCrossMore.setVisibility(View.GONE);
        mButtonCrossMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent moreListIntent = new Intent(ActivityCrossHomeTest.this, ActivityCrossMoreList.class);
                startActivity(moreListIntent);
            }
        });
        // The dialog can open before any data arrives; its promo view is then still invisible and
        // only the buttons show.
        findViewById(AppIds.btn_show_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogExitUtils != null) {
                    dialogExitUtils.showDialog();
                }
            }
        });
        findViewById(AppIds.btn_show_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (crossDialogPopup != null) {
                    crossDialogPopup.showDialog();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // dialogExitUtils is always set by initCrossView, so back opens the exit dialog, and
        // leaving the screen happens through its Exit button.
        if (dialogExitUtils != null) {
            dialogExitUtils.showDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppLayouts.activity_cross_home_test);
        // Views must exist before either fill below.
        initCrossView();

        //neu chua load duoc data tren server thi set data default
        if (CrossUtils.getDataInfo(ActivityCrossHomeTest.this) == null
                || (CrossUtils.getDataInfo(ActivityCrossHomeTest.this) != null && CrossUtils.getDataInfo(ActivityCrossHomeTest.this).adsdata == null)
        ) {
            // Stores default data when nothing usable is stored, so the local fill below has
            // content to show.
            CrossUtils.setDataDefault(ActivityCrossHomeTest.this);
        }
        //load du lieu tu data os local
        if (CrossUtils.getDataInfo(ActivityCrossHomeTest.this) != null
                && CrossUtils.getDataInfo(ActivityCrossHomeTest.this).adsdata != null
                && CrossUtils.getDataInfo(ActivityCrossHomeTest.this).adsdata.size() > 0
        ) {
            // Fills synchronously from stored data, so units appear before any network result.
            fillCrossData(CrossUtils.getDataInfo(ActivityCrossHomeTest.this));
        }
        //load data tu data os server
        CrossUtils.getConfig(ActivityCrossHomeTest.this, new CrossListenner() {
            @Override
            public void onSuccess(CrossRespose data) {
                // Fills a second time with the server data, replacing the map. Errors are ignored,
                // which keeps the local fill on screen.
                fillCrossData(data);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

}
