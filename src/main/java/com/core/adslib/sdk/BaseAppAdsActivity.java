/*
 * Gives subclasses one full-screen loading dialog that the back button cannot close, shown while
 * ads load. onCreate first runs the subclass's initAdManagerWithTracking and then builds the
 * dialog. Until the dialog is built, every show call does nothing. The show variants fill in or
 * hide the dialog's text views before showing the shared dialog. hideLoadingAds and onDestroy
 * dismiss it.
 */
package com.core.adslib.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import w4.AppDrawables;
import w4.AppIds;
import w4.AppLayouts;
import w4.AppStyles;

public abstract class BaseAppAdsActivity extends AppCompatActivity {
    /**
     * Built once per onCreate and reused by every show and hide call; null until
     * createLoadingDialog has run.
     */
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mBuilder;
    /**
     * Views from the inflated dialog layout; the show methods check them for null, so a layout
     * without these ids only skips the text updates.
     */
    private TextView tvContentAds,tvTitleLoading;

    /**
     * Initializes the ad manager and tracking. Called from onCreate before the loading dialog
     * is built.
     */
    public abstract void initAdManagerWithTracking();

    /**
     * Constructs a loading dialog for displaying ads.
     */
    private void createLoadingDialog() {
        mBuilder = new AlertDialog.Builder(this, AppStyles.LOADING_DIALOG_THEME);
        LayoutInflater mInflater = getLayoutInflater();
        final View mAdsLayout = mInflater.inflate(AppLayouts.LOADING_DIALOG, null);
        mBuilder.setView(mAdsLayout);
        // With cancel disabled, only hideLoadingAds or onDestroy closes the dialog.
        mBuilder.setCancelable(false);
        tvTitleLoading = mAdsLayout.findViewById(AppIds.TV_TITLE_LOADING);
        tvContentAds = mAdsLayout.findViewById(AppIds.TV_CONTENT_ADS);
        mAlertDialog = mBuilder.create();
        final Window mWindow = mAlertDialog.getWindow();
        if (mWindow != null) {
            mWindow.setBackgroundDrawableResource(AppDrawables.DIALOG_BACKGROUND);
            try {
                // MATCH_PARENT in both directions makes the dialog cover the screen; if this
                // throws, the error is printed and the dialog keeps its default size.
                mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void hideLoadingAds() {
        try {
            if (mAlertDialog != null && mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass hook runs before the dialog exists, so a show call made from inside it
        // finds mAlertDialog null and shows nothing.
        initAdManagerWithTracking();
        createLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing would leak this activity's window.
        hideLoadingAds();
        super.onDestroy();
    }

    public void showLoadingAds(String contentAds) {
        if (tvContentAds != null) {
            tvContentAds.setVisibility(View.VISIBLE);
            tvContentAds.setText(contentAds);
        }
        showLoadingAds();
    }

    /**
     * A null title keeps the current title text. The content line is set to GONE and stays hidden
     * on later no-argument shows until showLoadingAds(String) makes it visible again.
     */
    public void showLoadingWithTitle(String title) {
        if (tvTitleLoading != null && title != null) {
            tvTitleLoading.setText(title);
        }
        if (tvContentAds != null) tvContentAds.setVisibility(View.GONE);
        showLoadingAds();
    }

    public void showLoadingAds() {
        // Errors from show, such as those raised while the activity is finishing, are printed and
        // swallowed.
        try {
            if (mAlertDialog != null) {
                mAlertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
