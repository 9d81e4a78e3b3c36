/*
 * Every getter reads AppPrefs on each call through getInt, getLong, getBoolean or getIds, so a
 * value stored later shows on the next read, with no caching here. Booleans are kept as ints, ad
 * unit ids as one comma-separated string, and the slot flags as a comma-separated list that
 * getFlag_ads_10 parses. The purchase state is the only value written here.
 */
package com.core.support.baselib;

import android.app.Activity;
import android.content.Context;

/**
 * Store of the ad config that the maker's ad-config server would send. That server is an ad
 * service and is not rebuilt here: loadServerConfig always answers onErrorMessage, and every getter
 * reads the value kept in AppPrefs under its config name, or the default given here (the values
 * AdsTestUtils uses in test mode; ad unit ids default to one empty id, i.e. none configured).
 * The purchase state is AppPrefs' "InAppPurchase": unpaid until something stores a purchase.
 */
public class LoggerSync {
    /**
     * Fourteen entries, each 1, so with nothing stored every slot flag reads as on.
     */
    private static final String FLAGS_DEFAULT = "1,1,1,1,1,1,1,1,1,1,1,1,1,1";

    public static boolean getInAppPurchase(Context context) {
        // Shares AppPrefs' purchase flag with setInAppPurchase, so a stored purchase is seen by
        // the next read from any screen.
        return AppPrefs.getInstance(context).getInAppPurchase();
    }

    public static void setInAppPurchase(Context context, boolean status) {
        // Storing false is the only way this class clears a purchase.
        AppPrefs.getInstance(context).storeInAppPurchase(status);
    }

    public static void loadServerConfig(Activity activity, ResponseListener listener) {
        // Answers on the caller's thread before this method returns, so no reply comes later; the
        // activity is not used.
        listener.onErrorMessage();
    }

    private static int getInt(Context context, String key, int defaultValue) {
        return AppPrefs.getInstance(context).getIntData(key, defaultValue);
    }

    private static long getLong(Context context, String key, long defaultValue) {
        // Longs go through AppPrefs' long accessor, separate from the int one that counts and
        // booleans use.
        return AppPrefs.getInstance(context).getLongData(key, defaultValue);
    }

    private static boolean getBoolean(Context context, String key, boolean defaultValue) {
        // Kept as an int: 1 is true, any other number false. Example: with nothing stored, a true
        // default reads back 1 and so gives true.
        return AppPrefs.getInstance(context).getIntData(key, defaultValue ? 1 : 0) == 1;
    }

    // Ids are kept comma-separated; nothing kept gives one empty id.
    private static String[] getIds(Context context, String key) {
        // Limit -1 keeps empty pieces: "a,,b" gives three ids with an empty middle one, and "a,"
        // gives two.
        return AppPrefs.getInstance(context).getStringData(key, "").split(",", -1);
    }

    /**
     * Each int getter reads only its own key, and the key string is the config name, so renaming
     * one loses a stored value.
     */
    public static int getCount_click_ads(Context context) {
        return getInt(context, "count_click_ads", 5);
    }

    public static int getIs_showfirst_openbeta(Context context) {
        return getInt(context, "is_showfirst_openbeta", 0);
    }

    public static int getAdstime_delay(Context context) {
        return getInt(context, "adstime_delay", 5);
    }

    public static int getTimedelay_appopen_resume(Context context) {
        return getInt(context, "timedelay_appopen_resume", 5);
    }

    public static int getCheck_appopen_resume(Context context) {
        return getInt(context, "check_appopen_resume", 2);
    }

    public static int getTimedelay_app_open_ads(Context context) {
        return getInt(context, "timedelay_app_open_ads", 240);
    }

    public static int getIsNormalPopinapp(Context context) {
        return getInt(context, "isNormalPopinapp", 0);
    }

    public static int getShowFullOpenType(Context context) {
        return getInt(context, "showFullOpenType", 2);
    }

    public static int getCount_preview_camera(Context context) {
        return getInt(context, "count_preview_camera", 0);
    }

    public static int getCount_preview_back(Context context) {
        return getInt(context, "count_preview_back", 0);
    }

    public static int getCount_discard(Context context) {
        return getInt(context, "count_discard", 1);
    }

    public static int getCount_editor(Context context) {
        return getInt(context, "count_editor", 1);
    }

    public static int getSplash_delay(Context context) {
        return getInt(context, "splash_delay", 12);
    }

    public static long getAdssplash_delay(Context context) {
        return getLong(context, "adssplash_delay", 700);
    }

    public static long getTime_reset_click_ads(Context context) {
        return getLong(context, "time_reset_click_ads", 10);
    }

    public static long getAdsshow_delay(Context context) {
        return getLong(context, "adsshow_delay", 3000);
    }

    public static long getTimedelay_openbeta(Context context) {
        return getLong(context, "timedelay_openbeta", 5000);
    }

    public static long getTimedelay_firebase(Context context) {
        return getLong(context, "timedelay_firebase", 3000);
    }

    public static long getTimedelay_myserver(Context context) {
        return getLong(context, "timedelay_myserver", 10000);
    }

    public static long getTime_reload_api(Context context) {
        return getLong(context, "time_reload_api", 10);
    }

    /**
     * The exit defaults are true and the update defaults false, so with nothing stored the exit ad
     * and dialog read as on and the update prompts as off.
     */
    public static boolean getIs_show_exit_ads(Context context) {
        return getBoolean(context, "is_show_exit_ads", true);
    }

    public static boolean getIs_show_exit_dlg(Context context) {
        return getBoolean(context, "is_show_exit_dlg", true);
    }

    public static boolean getIs_show_ui_update(Context context) {
        return getBoolean(context, "is_show_ui_update", false);
    }

    public static boolean getIsforceupdate(Context context) {
        return getBoolean(context, "isforceupdate", false);
    }

    /**
     * Kept as a string and returned unparsed.
     */
    public static String getTime_server_current(Context context) {
        return AppPrefs.getInstance(context).getStringData("time_server_current", "20210225");
    }

    /**
     * Each id getter returns a new array; with nothing stored it holds one empty element, so
     * callers must test for an empty id rather than an empty array.
     */
    public static String[] getAdmobAppOpenBeta(Context context) {
        return getIds(context, "admobAppOpenBeta");
    }

    /**
     * Home, other and exit banner keys each hold their own list; the digit in a key name is part
     * of the stored key.
     */
    public static String[] getAdmob_banner_home0(Context context) {
        return getIds(context, "admob_banner_home0");
    }

    public static String[] getadmob_banner_other1(Context context) {
        return getIds(context, "admob_banner_other1");
    }

    public static String[] getAdmob_banner_exit2(Context context) {
        return getIds(context, "admob_banner_exit2");
    }

    public static String[] getFb_banner_home0(Context context) {
        return getIds(context, "fb_banner_home0");
    }

    public static String[] getFb_banner_other1(Context context) {
        return getIds(context, "fb_banner_other1");
    }

    public static String[] getFb_banner_exit2(Context context) {
        return getIds(context, "fb_banner_exit2");
    }

    public static String[] getAdmob_native_bottomhome4(Context context) {
        return getIds(context, "admob_native_bottomhome4");
    }

    public static String[] getAdmob_native_tophome3(Context context) {
        return getIds(context, "admob_native_tophome3");
    }

    public static String[] getAdmob_native_setting5(Context context) {
        return getIds(context, "admob_native_setting5");
    }

    public static String[] getFb_native_tophome3(Context context) {
        return getIds(context, "fb_native_tophome3");
    }

    public static String[] getFb_native_bottomhome4(Context context) {
        return getIds(context, "fb_native_bottomhome4");
    }

    public static String[] getFb_native_setting5(Context context) {
        return getIds(context, "fb_native_setting5");
    }

    public static String[] getAdmob_native_other6(Context context) {
        return getIds(context, "admob_native_other6");
    }

    public static String[] getFb_native_other6(Context context) {
        return getIds(context, "fb_native_other6");
    }

    public static String[] getAdmob_reward10(Context context) {
        return getIds(context, "admob_reward10");
    }

    public static String[] getAdmob_popup_openapp7(Context context) {
        return getIds(context, "admob_popup_openapp7");
    }

    public static String[] getAdmob_popup_inapp8(Context context) {
        return getIds(context, "admob_popup_inapp8");
    }

    public static String[] getAdmob_popup_detail11(Context context) {
        return getIds(context, "admob_popup_detail11");
    }

    public static String[] getAdmob_popup_exit9(Context context) {
        return getIds(context, "admob_popup_exit9");
    }

    public static String[] getFb_popup_exit9(Context context) {
        return getIds(context, "fb_popup_exit9");
    }

    public static String[] getFb_popup_inapp8(Context context) {
        return getIds(context, "fb_popup_inapp8");
    }

    public static String[] getFb_popup_openapp7(Context context) {
        return getIds(context, "fb_popup_openapp7");
    }

    // Flags are kept comma-separated, one per slot (see AdManager); 1 turns a slot on.
    public static int[] getFlag_ads_10(Context context) {
        // Without a limit, split drops trailing empty pieces: "1,0," gives two flags. An empty
        // middle piece, or text that is not a number, makes parseInt throw NumberFormatException.
        String[] values = AppPrefs.getInstance(context).getStringData("flag_ads_10", FLAGS_DEFAULT).split(",");
        // The array is as long as the stored list, not a fixed slot count, so a shorter list gives
        // fewer flags.
        int[] flags = new int[values.length];
        // trim allows spaces around the commas: "1, 0" reads as 1 and 0.
        for (int i = 0; i < values.length; i++) flags[i] = Integer.parseInt(values[i].trim());
        return flags;
    }
}
