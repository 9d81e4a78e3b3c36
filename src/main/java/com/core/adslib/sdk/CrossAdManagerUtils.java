/*
 * Holds one process-wide store of cross-promotion entries, indexed by positive id, plus the last
 * accepted response. That response's slot fields, such as homeBanner, homeList and homeExit, name
 * which ids fill which placement. init loads stored data through CrossUtils, falling back to
 * defaults, indexes it and preloads its image URLs through Glide. It then requests a fresh config,
 * whose success re-indexes the data and notifies the sync listener. The getters resolve slot ids
 * through the map and return null when nothing resolves.
 */
package com.core.adslib.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.core.adslib.sdk.crossads.CrossEntity;
import com.core.adslib.sdk.crossads.CrossListenner;
import com.core.adslib.sdk.crossads.CrossRespose;
import com.core.adslib.sdk.crossads.CrossUtils;
import com.core.adslib.sdk.openbeta.AppContext;

import java.util.ArrayList;
import java.util.HashMap;

public class CrossAdManagerUtils {

    /**
     * Suffixed with the class name of the Context that created the instance.
     */
    private String TAG = "CrossAd ";
    private static CrossAdManagerUtils instances;
    /**
     * Whatever Context the first init or get call passed; the singleton keeps it for its whole
     * lifetime.
     */
    private Context activity;
    private CrossAdSyncListener syncListener;

    /**
     * Rebuilt on each accepted response; entries with id 0 or below are never indexed, so no slot
     * can resolve to them.
     */
    private HashMap<Integer, CrossEntity> crossEntityHashMap = new HashMap<>();
    /**
     * The last response that held ads; every getter reads its slot ids from here.
     */
    private CrossRespose mCrossRespose = null;

    public CrossAdManagerUtils(Context activity) {
        this.activity = activity;
        TAG = TAG + activity.getClass().getSimpleName();
    }

    // Preloads the images into Glide's cache; the loaded bitmaps are not used here.
    private void downloadImageWithGlide(ArrayList<String> crossImages) {
        if (crossImages != null && crossImages.size() > 0) {
            for (String url: crossImages) {
                // One request per URL; a null or empty list starts none.
                Glide.with(activity).asBitmap()
                        .load(url)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }
        }
    }

    private void fillCrossData(CrossRespose dataInfo) {
        // A null, missing or empty ads list leaves the previous response and map untouched, so a
        // failed refresh keeps the old data.
        if (dataInfo == null || dataInfo.adsdata == null || dataInfo.adsdata.size() <= 0) return;
        mCrossRespose = dataInfo;
        // Cleared before refilling, so ids dropped from the new response no longer resolve.
        crossEntityHashMap.clear();
        ArrayList<String> crossImages = new ArrayList<>();
        for (CrossEntity crossData: dataInfo.adsdata) {
            if (crossData != null) {
                // Null URL fields are skipped; a URL repeated across fields is queued once per
                // field.
                if (crossData.popupUrl != null) crossImages.add(crossData.popupUrl);
                if (crossData.nativeUrl != null) crossImages.add(crossData.nativeUrl);
                if (crossData.storeUrl != null) crossImages.add(crossData.storeUrl);
                if (crossData.iconUrlFull != null) crossImages.add(crossData.iconUrlFull);
                if (crossData.iconUrl != null) crossImages.add(crossData.iconUrl);
            }
            // A duplicate id overwrites the earlier entry, so with two entries of id 5 the later
            // one is returned.
            if (crossData != null && crossData.id > 0) crossEntityHashMap.put(crossData.id, crossData);
        }
        downloadImageWithGlide(crossImages);
    }

    /**
     * Only the first call builds and loads; later calls return that instance whatever Context they
     * pass.
     */
    public static CrossAdManagerUtils init (Context activity) {
        if (instances == null) {
            instances = new CrossAdManagerUtils(activity);
            instances.initData();
        }
        return instances;
    }

    /**
     * An instance created here skips initData, and a later init then returns it as is, so its
     * getters return null.
     */
    public static CrossAdManagerUtils get () {
        if (instances == null) {
            instances = new CrossAdManagerUtils(AppContext.get().getContext());
        }
        return instances;
    }

    private void initData() {
        if (activity == null) return;
        // Defaults are used when nothing is stored or the stored data has no ads list.
        // mCrossRespose then holds them, but the map is filled only by the next block, which reads
        // getDataInfo again.
        if (CrossUtils.getDataInfo(activity) == null ||
            (CrossUtils.getDataInfo(activity) != null &&
                    CrossUtils.getDataInfo(activity).adsdata == null)) {
            mCrossRespose = CrossUtils.setDataDefault(activity);
        }
        // Stored data with at least one entry is indexed right away, so the getters work before
        // the network reply.
        if (CrossUtils.getDataInfo(activity) != null &&
                CrossUtils.getDataInfo(activity).adsdata != null &&
                CrossUtils.getDataInfo(activity).adsdata.size() > 0) {
            fillCrossData(CrossUtils.getDataInfo(activity));
            if (syncListener != null) syncListener.onSyncSuccess();
        }
        // On error, the data already indexed stays in place and only the listener hears about it.
        CrossUtils.getConfig(activity, new CrossListenner() {
            @Override
            public void onError(String error) {
                if (syncListener != null) syncListener.onSyncFail(error);
            }
            @Override
            public void onSuccess(CrossRespose crossRespose) {
                // fillCrossData takes the response only when it holds ads, so an empty one keeps
                // the data already shown.
                fillCrossData(crossRespose);
                if (syncListener != null) syncListener.onSyncSuccess();
            }
        });
    }

    public CrossEntity getCrossBannerHome() {
        if (crossEntityHashMap != null && mCrossRespose != null && mCrossRespose.adsdata != null &&
                mCrossRespose.adsdata.size() > 0) {
            // For example, homeBanner 7 returns entry 7 when it was indexed, and null otherwise.
            int idBanner = mCrossRespose.homeBanner;
            CrossEntity crossEntity = crossEntityHashMap.get(idBanner);
            if (crossEntity!=null) return crossEntity;
        }
        return null;
    }

    public CrossEntity getCrossBannerOther() {
        if (crossEntityHashMap != null && mCrossRespose != null && mCrossRespose.adsdata != null &&
                mCrossRespose.adsdata.size() > 0) {
            int idBanner = mCrossRespose.otherBanner;
            CrossEntity crossEntity = crossEntityHashMap.get(idBanner);
            if (crossEntity!=null) return crossEntity;
        }
        return null;
    }

    public CrossEntity getCrossExitHome() {
        if (crossEntityHashMap != null && mCrossRespose != null && mCrossRespose.adsdata != null &&
                mCrossRespose.adsdata.size() > 0 && mCrossRespose.homeExit != null && mCrossRespose.homeExit.size() > 0) {
            // Only the first id is tried: with homeExit [3, 9], entry 3 is returned, or null if 3
            // is not indexed; 9 is never checked.
            Integer idExit = mCrossRespose.homeExit.get(0);
            CrossEntity crossEntity = crossEntityHashMap.get(idExit);
            if (crossEntity!=null) return crossEntity;
        }
        return null;
    }

    /**
     * Keeps homeList order and skips ids that do not resolve: [2, 4, 6] with 4 missing gives [2,
     * 6]. An empty result becomes null, never an empty list.
     */
    public ArrayList<CrossEntity> getCrossIconHome() {
        if (crossEntityHashMap != null && mCrossRespose != null && mCrossRespose.adsdata != null &&
                mCrossRespose.adsdata.size() > 0) {
            ArrayList<CrossEntity> crossEntities = new ArrayList<>();
            if (mCrossRespose.homeList != null && mCrossRespose.homeList.size() > 0) {
                for (int idIcon: mCrossRespose.homeList) {
                    CrossEntity crossEntity = crossEntityHashMap.get(idIcon);
                    if (crossEntity != null) crossEntities.add(crossEntity);
                }
            }
            if (crossEntities.size()>0) return crossEntities;
        }
        return null;
    }

    /**
     * Works like getCrossIconHome, but reads otherList.
     */
    public ArrayList<CrossEntity> getCrossMoreApp() {
        if (mCrossRespose != null && mCrossRespose.adsdata != null &&
                mCrossRespose.adsdata.size() > 0) {
            ArrayList<CrossEntity> crossEntities = new ArrayList<>();
            if (mCrossRespose.otherList != null && mCrossRespose.otherList.size() > 0) {
                for (int idIcon: mCrossRespose.otherList) {
                    CrossEntity crossEntity = crossEntityHashMap.get(idIcon);
                    if (crossEntity != null) crossEntities.add(crossEntity);
                }
            }
            if (crossEntities.size()>0) return crossEntities;
        }
        return null;
    }

    public CrossEntity getCrossNativeHome() {
        if (crossEntityHashMap != null && mCrossRespose != null && mCrossRespose.adsdata != null &&
                mCrossRespose.adsdata.size() > 0) {
            // Same lookup as the banner getters, using the native slot id.
            int idNative = mCrossRespose.homeNative;
            CrossEntity crossEntity = crossEntityHashMap.get(idNative);
            if (crossEntity!=null) return crossEntity;
        }
        return null;
    }

    public CrossEntity getCrossNativeOther() {
        if (crossEntityHashMap != null && mCrossRespose != null && mCrossRespose.adsdata != null &&
                mCrossRespose.adsdata.size() > 0) {
            int idNative = mCrossRespose.otherNative;
            CrossEntity crossEntity = crossEntityHashMap.get(idNative);
            if (crossEntity!=null) return crossEntity;
        }
        return null;
    }

    public void setSyncListener(CrossAdSyncListener syncListener) {
        this.syncListener = syncListener;
    }

    /**
     * Fired after stored data or a successful config reply is applied, or with the error message
     * when the config request fails.
     */
    public interface CrossAdSyncListener {
        void onSyncSuccess();
        void onSyncFail(String error);
    }
}
