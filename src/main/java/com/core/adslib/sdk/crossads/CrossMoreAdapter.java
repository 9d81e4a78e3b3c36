/*
 * Binds a list of CrossEntity promotion items into RecyclerView rows, each with a banner image, a
 * rounded icon, a name, a short description and an action button. onCreateViewHolder inflates a
 * row and caches its child views in a CrossIconHolder, and onBindViewHolder fills them for one
 * position. Taps on the button, banner or icon all go through setClickAction. It opens a link, web
 * URL or store page, then reports the click to the listener given to setListenner, if one is set.
 */
package com.core.adslib.sdk.crossads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import resources.AppIds;
import resources.AppLayouts;

public class CrossMoreAdapter  extends RecyclerView.Adapter<CrossMoreAdapter.CrossIconHolder>{
    private List<CrossEntity> mores;
    protected Context context;
    private int selected = 0;
    private CrossTrackingListener mListenner;
    public CrossMoreAdapter(Context context, List<CrossEntity> mores){
        this.mores = mores;
        this.context = context;
    }

    @Override
    public CrossIconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(AppLayouts.crossMoreItem, parent, false);
        CrossIconHolder viewHolder = new CrossIconHolder(view);
        viewHolder.ivPromotion = view.findViewById(AppIds.ivPromotion);
        viewHolder.ivLogo = view.findViewById(AppIds.ivLogo);
        viewHolder.prLoadingAds = view.findViewById(AppIds.prLoadingAds);
        viewHolder.tvHeadline = view.findViewById(AppIds.tvHeadline);
        viewHolder.tvAdvertiser = view.findViewById(AppIds.tvAdvertiser);
        viewHolder.tvActionCall = view.findViewById(AppIds.tvActionCall);
        viewHolder.rlDetailCustom = view.findViewById(AppIds.rlDetailCustom);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of throwing.
        return mores == null ? 0 : mores.size();
    }

    @Override
    public void onBindViewHolder(CrossIconHolder holder, int position) {
        // The entity is held in a final local so that the three click listeners below act on this
        // row's item.
        final CrossEntity crossEntity = mores.get(position);
        // Image loading is wrapped so that a failure there is only printed and the text fields
        // below are still set.
        try {
            holder.prLoadingAds.setVisibility(View.GONE);
            CrossUtils.loadImageGlide(context, crossEntity.storeUrl, holder.ivPromotion);
            CrossUtils.loadImageGlideRound(context, crossEntity.iconUrl, holder.ivLogo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.tvHeadline.setText(crossEntity.appName);
        holder.tvAdvertiser.setText(crossEntity.shortDesc);
        // An appId shorter than 3 characters counts as having no store app; this matches the
        // appUrl branch in setClickAction. For example, appId "ab" gives "Visit Site" and any
        // longer id gives "Install".
        if (crossEntity.appId.length() < 3){
            holder.tvActionCall.setText("Visit Site");
        }else {
            holder.tvActionCall.setText("Install");}
        holder.tvActionCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClickAction(crossEntity);
            }
        });
        holder.ivPromotion.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setClickAction(crossEntity);
            }
        });
        holder.ivLogo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setClickAction(crossEntity);
            }
        });
    }

    private void setClickAction(CrossEntity crossEntity) {
        if (crossEntity == null) return;
        // A link of 3 or more characters always wins; otherwise appId decides. With link "" and
        // appId "ab", appUrl is opened; with appId "abc", the store page for that id is opened.
        if (crossEntity.link.length() >= 3){
            PlayStoreUtil.openUrl(context, crossEntity.link);
        }
        else{
            if (crossEntity.appId.length() < 3){
                PlayStoreUtil.openUrl(context, crossEntity.appUrl);
            }
            else {
                PlayStoreUtil.openPlayApp(context, crossEntity.appId);
            }
        }
        if (mListenner != null) {
            try {
                // The tag is CROSS_MORE, CLICK and the entity id joined together; listener
                // exceptions are caught so that a failing tracker cannot break the click.
                mListenner.onClickView(CrossConst.CrossTracking.CROSS_MORE + CrossConst.CrossState.CLICK + crossEntity.id);
            }
            catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void setListenner(CrossTrackingListener mListenner) {
        this.mListenner = mListenner;
    }

    /**
     * The fields are filled by onCreateViewHolder directly, not by this constructor, so a holder
     * built elsewhere has null views.
     */
    class CrossIconHolder extends RecyclerView.ViewHolder {
        private ImageView ivPromotion, ivLogo;
        private ProgressBar prLoadingAds;
        private TextView tvHeadline, tvAdvertiser, tvActionCall;
        private View rlDetailCustom;

        public CrossIconHolder(View itemView) {
            super(itemView);


        }


    }
}
