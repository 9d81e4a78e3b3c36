/*
 * Shows a three-choice rating prompt (good, normal, not good) inside an AlertDialog built from a
 * custom layout. It sends the user's confirmed choice either to the store page or to a support
 * email chooser. The static entry points build an instance whose title comes from string
 * resources, then either show it at once or pass through showAfter. showAfter counts calls in the
 * app's private SharedPreferences and shows the dialog once the count reaches a threshold. build
 * inflates the view, finds the widgets, wires the listeners and creates the dialog. The choose
 * methods keep the choice field in step with the visible highlight, the confirm button reads that
 * field, and a disabled flag kept through AdsTestUtils makes later non-forced shows return early.
 */
package com.core.adslib.sdk.rate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.core.adslib.sdk.openbeta.AdsTestUtils;

import w4.AppColors;
import w4.AppDrawables;
import w4.AppIds;
import w4.AppLayouts;
import w4.AppStrings;

public class FiveStarsDialog implements DialogInterface.OnClickListener {
    private static final String DEFAULT_NEGATIVE = "Not Now";
    private static final String DEFAULT_NEVER = "Never";
    private static final String DEFAULT_POSITIVE = "Ok";
    private static final String DEFAULT_TEXT = "How much do you love our app?";
    private static final String DEFAULT_TITLE = "Rate this app";
    /**
     * Key in the package-named preferences file that holds how many times showAfter has run since
     * the last reset; the "later" button and the negative dialog button both write 0 back to it.
     */
    private static final String SP_NUM_OF_ACCESS = "numOfAccess";
    private static final String TAG = FiveStarsDialog.class.getSimpleName();

    /**
     * Static, so it is shared by every instance; restartCountShowRate sets it back to zero.
     */
    public static int COUNT_SHOW_RATE = 0;

    private AlertDialog alertDialog;
    private TextView contentTextView;
    private View dialogView;

    private final Context context;
    private boolean isForceMode = false;
    private NegativeReviewListener negativeReviewListener;
    private RatingBar ratingBar;
    private ReviewListener reviewListener;
    SharedPreferences sharedPrefs;
    /**
     * -1 means no tint is applied, and the colour filter is set only when another value was given.
     * As an ARGB int, -1 is opaque white, so white itself cannot be chosen as a tint.
     */
    private int starColor = -1;
    private String supportEmail;

    private TextView titleTextView;
    private String title = null;
    private String rateText = null;
    /**
     * Threshold for force mode, compared against the float rating: with the default 4, a rating of
     * 4.0 opens the store and 3.5 does not.
     */
    private int upperBound = 4;

    /**
     * Current selection: 0 good, 1 normal, 2 not good. Only the three choose methods set it, and
     * the Ok listener reads it, so it must change together with the highlight they draw.
     */
    private int choose = 0;

    private ImageView ivSelectGood;
    private ImageView ivSelectNormal;
    private ImageView ivSelectNotGood;
    private LinearLayout viewGood;
    private LinearLayout viewNormal;
    private LinearLayout viewNotGood;
    private TextView tvNever;
    private TextView tvOk;
    private TextView tvLater;
    private TextView tvChoose;
    private String titleSupport;

    private String textNegative = "";

    private String textNeutral = "";

    private String textPositive = "";

    public FiveStarsDialog(Context context, String supportEmail, String titleSupport) {
        this.context = context;
        // Every instance opens the same file, named after the package, so the access count
        // survives across instances and app restarts.
        sharedPrefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        this.supportEmail = supportEmail;
        this.titleSupport = titleSupport;
    }

    /**
     * The order matters here: initViewsDialog looks up views inside dialogView, so inflation must
     * come first, and setActionsDialog attaches listeners to the fields that lookup fills. The
     * listeners read alertDialog only when clicked, by which time it has been assigned. Each call
     * replaces the previous view and dialog.
     */
    private void build() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        dialogView = inflater.inflate(AppLayouts.rateDialogLayout, null);
        initViewsDialog();
        setActionsDialog();
        alertDialog = builder.setView(dialogView).create();
        // A transparent window lets the layout's own background shape show; the null check covers
        // a dialog without a window.
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Each choose method sets all three panels and marks, so exactly one stays highlighted
     * whatever was selected before. Good labels the button for rating and sets choice 0, which
     * sends the user to the store.
     */
    private void chooseGood() {
        viewGood.setBackgroundResource(w4.AppDrawables.selectedBackground);
        ivSelectGood.setVisibility(View.VISIBLE);
        viewNormal.setBackgroundResource(w4.AppDrawables.unselectedBackground);
        ivSelectNormal.setVisibility(View.INVISIBLE);
        viewNotGood.setBackgroundResource(w4.AppDrawables.unselectedBackground);
        ivSelectNotGood.setVisibility(View.INVISIBLE);
        tvChoose.setText(context.getString(w4.AppStrings.goodLabel));
        tvChoose.setTextColor(context.getResources().getColor(w4.AppColors.colorAccent));
        // The message from AdsTestUtils is parsed as HTML, so any markup in it renders as styled
        // text.
        contentTextView.setText(Html.fromHtml(AdsTestUtils.getMsgRateAppGood(context)));
        tvOk.setText(context.getString(w4.AppStrings.rateButton));
        choose = 0;
    }

    /**
     * Normal sets choice 1, whose confirm action only opens the email chooser without disabling,
     * so the prompt can appear again later.
     */
    private void chooseNormal() {
        viewGood.setBackgroundResource(w4.AppDrawables.unselectedBackground);
        ivSelectGood.setVisibility(View.INVISIBLE);
        viewNormal.setBackgroundResource(w4.AppDrawables.selectedBackground);
        ivSelectNormal.setVisibility(View.VISIBLE);
        viewNotGood.setBackgroundResource(w4.AppDrawables.unselectedBackground);
        ivSelectNotGood.setVisibility(View.INVISIBLE);
        tvChoose.setText(context.getString(w4.AppStrings.normalLabel));
        tvChoose.setTextColor(context.getResources().getColor(w4.AppColors.colorNeutral));
        contentTextView.setText(Html.fromHtml(AdsTestUtils.getMsgRateAppNormal(context)));
        tvOk.setText(context.getString(w4.AppStrings.nextButton));
        choose = 1;
    }

    /**
     * Not good sets choice 2; confirming opens the email chooser and also sets the disabled flag.
     */
    private void chooseNotGood() {
        viewGood.setBackgroundResource(w4.AppDrawables.unselectedBackground);
        ivSelectGood.setVisibility(View.INVISIBLE);
        viewNormal.setBackgroundResource(w4.AppDrawables.unselectedBackground);
        ivSelectNormal.setVisibility(View.INVISIBLE);
        viewNotGood.setBackgroundResource(w4.AppDrawables.selectedBackground);
        ivSelectNotGood.setVisibility(View.VISIBLE);
        tvChoose.setText(context.getString(w4.AppStrings.notGoodLabel));
        tvChoose.setTextColor(context.getResources().getColor(w4.AppColors.colorAccent));
        contentTextView.setText(Html.fromHtml(AdsTestUtils.getMsgRateAppNotGood(context)));
        tvOk.setText(context.getString(w4.AppStrings.nextButton));
        choose = 2;
    }

    /**
     * Forces dialog to show even if conditions aren't satisfied
     */
    private void forceShow() {
        // Skips the disabled check that show() makes, so this displays even after the user chose
        // "never" or rated.
        build();
        alertDialog.show();
    }

    /**
     * A null context returns silently. The title is the rate string, a space, the app name and a
     * question mark, and force mode is off, so the rating bar only logs.
     */
    public static void forceShowDialogRateApp(final Context context, int showAfterCount, String supportEmail, String titleSupport) {
        if (context == null) return;
        String titleRate = context.getString(AppStrings.rateTitle) + " " + context.getString(AppStrings.appName) + "?";
        FiveStarsDialog fiveStarsDialog = new FiveStarsDialog(context, supportEmail, titleSupport)
                .setTitle(titleRate)
                .setForceMode(false);
        fiveStarsDialog.forceShow();
    }

    private void initViewsDialog() {
        contentTextView = dialogView.findViewById(w4.AppIds.contentText);
        titleTextView = dialogView.findViewById(w4.AppIds.titleText);
        ratingBar = dialogView.findViewById(w4.AppIds.ratingBar);
        tvNever = dialogView.findViewById(w4.AppIds.tvNever);
        tvLater = dialogView.findViewById(w4.AppIds.tvLater);
        tvOk = dialogView.findViewById(w4.AppIds.tvOk);
        tvChoose = dialogView.findViewById(w4.AppIds.tvChoose);
        viewGood = dialogView.findViewById(w4.AppIds.viewGood);
        viewNormal = dialogView.findViewById(w4.AppIds.viewNormal);
        viewNotGood = dialogView.findViewById(w4.AppIds.viewNotGood);
        ivSelectGood = dialogView.findViewById(w4.AppIds.ivSelectGood);
        ivSelectNormal = dialogView.findViewById(w4.AppIds.ivSelectNormal);
        ivSelectNotGood = dialogView.findViewById(w4.AppIds.ivSelectNotGood);

        // Falls back to the default title string when none was set; both static entry points
        // always set one.
        String displayTitle = title;
        if (displayTitle == null) {
            displayTitle = context.getString(w4.AppStrings.defaultTitle);
        }
        titleTextView.setText(displayTitle);
        // Each build starts on the good choice, which resets choose to 0.
        chooseGood();
    }

    /**
     * open Google Play
     */
    private void openMarket() {
        String pkg = context.getPackageName();
        try {
            // Tries the store app's market scheme first. If no activity handles it, the
            // ActivityNotFoundException switches to the web URL, and a failure there is not
            // caught.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException noGPlayEx) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    /**
     * send email
     */
    private void sendEmail() {
        // Addresses the report to supportEmail with the package name in the subject and an empty
        // body, shown through a chooser.
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/email");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{supportEmail});
        i.putExtra(Intent.EXTRA_SUBJECT, "App Report (" + context.getPackageName() + ")" );
        i.putExtra(Intent.EXTRA_TEXT   , "");
        context.startActivity(Intent.createChooser(i, "Send mail..."));
    }

    /**
     * Sets the actions that are required for the dialog
     */
    private void setActionsDialog() {
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            // Fires on programmatic changes as well as touches, because fromUser is not checked.
            // Outside force mode it only logs.
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                Log.d(TAG, "Rating changed : " + rating);
                if (isForceMode) {
                    // Handles "force mode"
                    if (rating >= upperBound) {
                        // Five stars rating, opens Google Play
                        openMarket();
                        if (reviewListener != null) {
                            // The rating is passed as an int by truncation, so 4.5 stars is
                            // reported as 4.
                            reviewListener.onReview((int) ratingBar.getRating());
                        }
                    }
                }
            }
        });
        // In a standard RatingBar drawable, layer 0 is the background, 1 the secondary progress
        // and 2 the filled stars. The cast assumes the progress drawable is a LayerDrawable.
        if (starColor != -1) {
            // Changes rating bar color if any has been set
            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
            stars.getDrawable(1).setColorFilter(starColor, PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(2).setColorFilter(starColor, PorterDuff.Mode.SRC_ATOP);
        }
        tvNever.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the disabled flag so show() returns early from then on, though forceShow
                // still displays.
                disable();
                alertDialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Good opens the store and disables; normal only opens email; not good opens email
                // and disables. The dialog is dismissed in every case.
                switch (choose) {
                    case 0:
                        sureRate();
                        break;
                    case 1:
                        feedbackEmail(context);
                        break;
                    case 2:
                        feedbackEmail(context);
                        disable();
                        break;
                }
                alertDialog.dismiss();
            }
        });

        tvLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting to 0 makes showAfter count from scratch: with a threshold of 3, three
                // more calls are needed before the prompt returns.
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putInt(SP_NUM_OF_ACCESS, 0);
                editor.apply();
                alertDialog.dismiss();
            }
        });

        viewGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseGood();
            }
        });
        viewNotGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseNotGood();
            }
        });
        viewNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseNormal();
            }
        });
    }

    /**
     * Shows the dialog after checking conditions
     */
    private void show() {
        // When the flag is set, returns before building, so nothing is shown.
        if(AdsTestUtils.isRateAppDisable(context)){
            return;
        }
        build();
        alertDialog.show();
    }

    /**
     * A null context returns silently. Otherwise the call goes through showAfter, which counts the
     * call and shows the prompt only once the stored count reaches showAfterCount.
     */
    public static void showDialogRateApp(final Context context, int showAfterCount, String supportEmail, String titleSupport) {
        if (context == null) return;
        String titleRate = context.getString(AppStrings.rateTitle) + " " + context.getString(AppStrings.appName) + "?";
        new FiveStarsDialog(context, supportEmail, titleSupport)
                .setTitle(titleRate)
                .setForceMode(false)
                .showAfter(showAfterCount);
    }

    /**
     * Opens the store before setting the flag, so the flag is set even when the web fallback opens
     * instead of the store app.
     */
    private void sureRate() {
        openMarket();
        disable();
        AdsTestUtils.setRateAppDisable(context, true);
    }

    /**
     * The given context starts the chooser and supplies its title. The subject is titleSupport and
     * the single recipient is supportEmail, with a null address placed in the array as is.
     */
    public void feedbackEmail(Context context) {
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/email");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{supportEmail});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, titleSupport);
        context.startActivity(Intent.createChooser(emailIntent, context.getString(AppStrings.chooseMailTitle)));
    }

    /**
     * Defines onCLick actions for the buttons
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Rate now
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Five stars rating, opens Google Play
            openMarket();
            // For the positive button, opens the store and sets the disabled flag before notifying
            // the review listener.
            disable();
            // calls the review listener
            if (reviewListener != null) {
                // The rating is truncated to an int before the listener receives it.
                reviewListener.onReview((int) ratingBar.getRating());
            }
        }

        // never rate
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            // The neutral button only sets the flag and leaves the access count unchanged.
            disable();
        }
        // rate later
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            // reset num. of access
            SharedPreferences.Editor editor = sharedPrefs.edit();
            // The negative button resets the access count, so the threshold in showAfter has to be
            // reached again.
            editor.putInt(SP_NUM_OF_ACCESS, 0);
            editor.apply();
        }

        // hide() keeps the dialog instance, unlike the dismiss() used by the layout's own buttons.
        alertDialog.hide();
    }

    private void disable() {
        // The flag lives in AdsTestUtils rather than in this class's preferences, and show() reads
        // it back through isRateAppDisable.
        AdsTestUtils.setRateAppDisable(context, true);
    }

    public static void restartCountShowRate() {
        // Affects only the static counter, not the stored access count.
        COUNT_SHOW_RATE = 0;
    }

    /**
     * Checks the parameters of the library then shows the rate dialog
     */
    public void showAfter(int number) {
        // The count is raised before the comparison. With number 3, the first and second calls
        // store 1 and 2 and show nothing, the third shows, and every later call shows again until
        // a reset. A number of 1 or less shows on the first call, and the count keeps growing even
        // while disabled.
        build();
        SharedPreferences.Editor editor = sharedPrefs.edit();
        int numOfAccess = sharedPrefs.getInt(SP_NUM_OF_ACCESS, 0);

        // ++num. of access
        numOfAccess++;
        editor.putInt(SP_NUM_OF_ACCESS, numOfAccess);
        editor.apply();
        if (numOfAccess >= number ) {
            show();
        }
    }

    /**
     * Sets the "force mode", in which a rating of at least the upper bound opens Google Play
     */
    public FiveStarsDialog setForceMode(boolean forceMode) {
        // Read when the rating changes rather than when the dialog is built, so it can change
        // after building.
        isForceMode = forceMode;
        return this;
    }

    /**
     * Sets listener for negative review.
     */
    public FiveStarsDialog setNegativeReviewListener(NegativeReviewListener listener) {
        negativeReviewListener = listener;
        return this;
    }

    /**
     * Sets the rate text
     */
    public FiveStarsDialog setRateText(String rateText) {
        this.rateText = rateText;
        return this;
    }

    /**
     * Sets listener for positive review.
     */
    public FiveStarsDialog setReviewListener(ReviewListener listener) {
        reviewListener = listener;
        return this;
    }

    /**
     * Sets the star color chosen by user
     */
    public FiveStarsDialog setStarColor(int starColor) {
        // Read only during build, so it must be set before the dialog is shown.
        this.starColor = starColor;
        return this;
    }

    /**
     * Sets support email
     */
    public FiveStarsDialog setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
        return this;
    }

    public FiveStarsDialog setTextNegative(String textNegative) {
        this.textNegative = textNegative;
        return this;
    }

    public FiveStarsDialog setTextNeutral(String textNeutral) {
        this.textNeutral = textNeutral;
        return this;
    }

    public FiveStarsDialog setTextPositive(String textPositive) {
        this.textPositive = textPositive;
        return this;
    }

    /**
     * Sets the title chosen by the developer if not sets a default
     */
    public FiveStarsDialog setTitle(String title) {
        // Read during build, so a title set after showing has no effect on the visible dialog.
        this.title = title;
        return this;
    }

    /**
     * Sets the subject of the support email
     */
    public FiveStarsDialog setTitleSupport(String titleSupport) {
        // Read when the confirm button sends email, so a change takes effect on the next click.
        this.titleSupport = titleSupport;
        return this;
    }

    /**
     * Sets the minimum rating that opens Google Play in force mode
     */
    public FiveStarsDialog setUpperBound(int starNum) {
        // Read in the rating listener at change time; for example, 5 means only a full rating
        // opens the store in force mode.
        upperBound = starNum;
        return this;
    }
}
