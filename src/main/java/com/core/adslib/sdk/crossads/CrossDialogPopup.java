/*
 * Wraps a cancelable AlertDialog around an inflated CrossPopupView. The popup view's close
 * callback dismisses the dialog and reports a close. initCrossData sets the entity, and showDialog
 * shows the dialog and reports a display. Both reports need a listener and an entity. The listener
 * is never handed to the popup view itself.
 */
package com.core.adslib.sdk.crossads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.core.adslib.sdk.crossads.widget.CrossPopupView;

import resources.AppIds;
import resources.AppLayouts;

public class CrossDialogPopup {

    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mBuilder;
    private CrossTrackingListener mListenner;

    private Activity mContext;
    private CrossPopupView crossPopupView;
    private CrossEntity mCrossEntity;

    public CrossDialogPopup(Activity mContext) {
        this.mContext = mContext;
        // Uses the platform's light theme without a title bar.
        mBuilder = new AlertDialog.Builder(mContext, android.R.style.Theme_Light_NoTitleBar);
        LayoutInflater mInflater = mContext.getLayoutInflater();
        View viewDialog = mInflater.inflate(AppLayouts.dialog_cross_popup, null);

        crossPopupView = viewDialog.findViewById(AppIds.cross_popup_view);
        mBuilder.setView(viewDialog);
        mAlertDialog = mBuilder.create();
        // Back or an outside touch dismisses the dialog without going through onClose, so no close
        // event is reported in those cases.
        mAlertDialog.setCancelable(true);

        crossPopupView.setPopupListenner(new CrossPopupView.PopupListenner() {
            @Override
            public void onClose() {
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
                if (mListenner != null && mCrossEntity != null) {
                    try {
                        // For example, entity id 4 gives "CROSS_POPUP_CLOSE_4".
                        String idAction = CrossConst.CrossTracking.CROSS_POPUP + CrossConst.CrossState.CLOSE + mCrossEntity.id;
                        mListenner.onCloseView(idAction);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void initCrossData(CrossEntity item) {
        // A null item keeps the earlier entity and content.
        if (item == null) return;
        if (crossPopupView != null) {
            this.mCrossEntity = item;
            crossPopupView.initCrossPopup(item);
        }
    }

    public void showDialog() {
        try {
            // Shows even when no entity was ever set; only the display report depends on one.
            if (mAlertDialog != null) {
                mAlertDialog.show();
            }
            if (mListenner != null && mCrossEntity != null) {
                try {
                    String idAction = CrossConst.CrossTracking.CROSS_POPUP + CrossConst.CrossState.DISPLAY + mCrossEntity.id;
                    mListenner.onDisplayView(idAction);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListenner(CrossTrackingListener mListenner) {
        this.mListenner = mListenner;
    }
}
