/*
 * Hands the library code the app's R view ids as static int fields, from the loading dialog's
 * texts through the native ad views and cross-promotion lists to the rate dialog's controls. The
 * fields are not final, so they are read at run time and cannot be switch case labels.
 */
package w4;

import com.cyvara.screenrecorder.videorecorder.R;

/**
 * View ids of the ads library's layouts. An id also listed in resources.AppIds is the same R id.
 */
public class AppIds {
    /**
     * Only these two take core_ prefixed ids; every other field here points at an id without that
     * prefix.
     */
    public static int TV_TITLE_LOADING = R.id.core_tv_title_loading;
    public static int TV_CONTENT_ADS = R.id.core_tv_content_ads;
    public static int ivLogo = R.id.ivLogo;
    public static int ivPromotion = R.id.ivPromotion;
    public static int ivClose = R.id.ivClose;
    public static int prLoadingAds = R.id.prLoadingAds;
    public static int tvHeadline = R.id.tvHeadline;
    public static int tvAdvertiser = R.id.tvAdvertiser;
    public static int tvDesc = R.id.tvDesc;
    public static int tvActionCall = R.id.tvActionCall;
    public static int rlDetailCustom = R.id.rlDetailCustom;
    public static int crossViewParent = R.id.crossViewParent;
    public static int tvCrossIconTitle = R.id.tvCrossIconTitle;
    public static int tvCrossIconSeeAll = R.id.tvCrossIconSeeAll;
    public static int rvCrossIcon = R.id.rvCrossIcon;
    public static int rvCrossMore = R.id.rvCrossMore;
    /**
     * These two turn the snake_case ids ad_headline and ad_call_to_action into camel case, so a
     * search by the R name finds the layout but not this field.
     */
    public static int adHeadline = R.id.ad_headline;
    public static int adCallToAction = R.id.ad_call_to_action;
    public static int contentText = R.id.contentText;
    public static int titleText = R.id.titleText;
    public static int ratingBar = R.id.ratingBar;
    /**
     * From here down are the rate dialog's ids: three buttons, a choose label, and a view plus a
     * selection image for each of the three choices.
     */
    public static int tvNever = R.id.tvNever;
    public static int tvLater = R.id.tvLater;
    public static int tvOk = R.id.tvOk;
    public static int tvChoose = R.id.tvChoose;
    public static int viewGood = R.id.viewGood;
    public static int viewNormal = R.id.viewNormal;
    public static int viewNotGood = R.id.viewNotGood;
    public static int ivSelectGood = R.id.ivSelectGood;
    public static int ivSelectNormal = R.id.ivSelectNormal;
    public static int ivSelectNotGood = R.id.ivSelectNotGood;
}
