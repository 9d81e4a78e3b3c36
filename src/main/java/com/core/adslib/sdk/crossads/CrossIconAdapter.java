/*
 * A RecyclerView adapter for a list of CrossEntity icons. Each row shows the app name and a
 * rounded icon loaded from iconUrlFull. Tapping the icon opens a link, an app URL or a Play page,
 * then reports "CROSS_ICON_CLICK_" plus the id. The list is held by reference, so it shows changes
 * the caller makes to it on the next bind.
 */
package com.core.adslib.sdk.crossads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import resources.AppIds;
import resources.AppLayouts;

public class CrossIconAdapter extends RecyclerView.Adapter<CrossIconAdapter.CrossIconHolder> {
    protected Context context;
    private List<CrossEntity> icons;
    private int selected = 0;
    private CrossTrackingListener mListenner;

    public CrossIconAdapter(Context context, List<CrossEntity> appInfos) {
        this.icons = appInfos;
        this.context = context;
    }

    /**
     * Link and appId must be non-null because their lengths are read. A link of three or more
     * characters wins. Otherwise, an appId shorter than three characters falls back to appUrl, and
     * anything longer opens the Play page. For example, an empty link with appId "com.a.b" goes to
     * openPlayApp.
     */
    private void setClickAction(CrossEntity item) {
        if (item == null) return;
        //mo theo url
        if (item.link.length() >= 3) {
            PlayStoreUtil.openUrl(context, item.link);
        } else {
            //thu mo theo appId tren chplay
            if (item.appId.length() < 3) {
                // mo theo appUrl
                PlayStoreUtil.openUrl(context, item.appUrl);
            } else {
                //neu co
                PlayStoreUtil.openPlayApp(context, item.appId);
            }
        }
        // Reported after opening, whichever branch ran.
        if (mListenner != null) {
            try {
                String idAction = CrossConst.CrossTracking.CROSS_ICON + CrossConst.CrossState.CLICK + item.id;
                mListenner.onClickView(idAction);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final CrossIconHolder holder, int position) {
        final CrossEntity item = icons.get(position);
        // The progress bar is hidden on every bind.
        holder.progressBar.setVisibility(View.GONE);
        holder.appName.setText(item.appName);
        CrossUtils.loadImageGlideRound(context, item.iconUrlFull, holder.ivIcon);

        // Only the icon image is clickable, not the whole row.
        holder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setClickAction(item);
            }
        });
    }

    @NonNull
    @Override
    public CrossIconHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Views are looked up once per holder, not on every bind.
        View v = LayoutInflater.from(context).inflate(AppLayouts.item_cross_icon, parent, false);
        CrossIconHolder holder = new CrossIconHolder(v);
        holder.ivIcon = v.findViewById(AppIds.img_icon);
        holder.appName = v.findViewById(AppIds.txt_app_name);
        holder.progressBar = v.findViewById(AppIds.progress_bar);
        holder.viewRoot = v.findViewById(AppIds.view_root);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return icons == null ? 0 : icons.size();
    }

    class CrossIconHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView appName;
        ProgressBar progressBar;
        View viewRoot;

        public CrossIconHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The listener is read at click time, so setting it later still applies to rows that are
     * already bound.
     */
    public void setListenner(CrossTrackingListener mListenner) {
        this.mListenner = mListenner;
    }
}
