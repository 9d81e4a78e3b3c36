/*
 * Wraps an exit-confirmation AlertDialog that is built once in the constructor around an inflated
 * CrossExitView. The dialog is not cancelable, so it closes only through Exit or Cancel. Exit
 * dismisses it and finishes the activity after 300 ms; Cancel dismisses it and reports a close.
 * initCrossData attaches an entity and reveals the promo view, and showDialog shows the dialog and
 * reports a display. Events are sent only when both a listener and an entity are set.
 */
package com.core.adslib.sdk.crossads;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.core.adslib.sdk.crossads.widget.CrossExitView;

import resources.AppIds;
import resources.AppLayouts;
import resources.AppStyles;

public class CrossDialogExitUtils {

    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mBuilder;
    private CrossTrackingListener mListenner;

    private Activity mContext;
    private CrossExitView crossExitView;
    private CrossEntity mCrossEntity;

    /**
     * Takes an Activity because both getLayoutInflater and the later finish call need one.
     */
    public CrossDialogExitUtils(Activity mContext) {
        this.mContext = mContext;
        mBuilder = new AlertDialog.Builder(mContext, AppStyles.exit_dialog_theme);
        LayoutInflater mInflater = mContext.getLayoutInflater();
        View viewDialog = mInflater.inflate(AppLayouts.dialog_cross_exit, null);
        crossExitView = viewDialog.findViewById(AppIds.cross_exit_view);
        mBuilder.setView(viewDialog);

        // Stays hidden until initCrossData, so a dialog without data shows only its buttons.
        crossExitView.setVisibility(View.INVISIBLE);

        mBuilder.setPositiveButton("Exit",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // finish the activity shortly after the dialog is dismissed
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mContext.finish();
                            }
                        }, 300);
                    }
                });
        mBuilder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (mListenner != null && mCrossEntity != null) {
                            try {
                                // For example, entity id 7 gives "CROSS_EXIT_CLOSE_7".
                                String idAction = CrossConst.CrossTracking.CROSS_EXIT + CrossConst.CrossState.CLOSE + mCrossEntity.id;
                                mListenner.onCloseView(idAction);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        mAlertDialog = mBuilder.create();
        // Back and outside touches do not dismiss it, so the only ways out are the two buttons.
        mAlertDialog.setCancelable(false);
    }

    /**
     * A null item is ignored and the earlier entity is kept. The listener reaches the exit view
     * only if setListenner ran before this call. ActivityCrossHomeTest calls setListenner
     * afterwards, so the view receives the listener from the second fill onward.
     */
    public void initCrossData(CrossEntity item) {
        if (item == null) return;
        if (crossExitView != null) {
            this.mCrossEntity = item;
            crossExitView.setVisibility(View.VISIBLE);
            crossExitView.initCrossExit(item);
            if (mListenner != null) {
                crossExitView.setListenner(mListenner);
            }
        }
    }

    /**
     * The display event is reported on every call while an entity and a listener are set.
     */
    public void showDialog() {
        try {
            if (mAlertDialog != null)
                mAlertDialog.show();
            if (mListenner != null && mCrossEntity != null) {
                try {
                    String idAction = CrossConst.CrossTracking.CROSS_EXIT + CrossConst.CrossState.DISPLAY + mCrossEntity.id;
                    mListenner.onDisplayView(idAction);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the listener; it does not pass it to the exit view until the next initCrossData.
     */
    public void setListenner(CrossTrackingListener mListenner) {
        this.mListenner = mListenner;
    }
}
