/*
 * Supplies ad settings and ad unit lists to the rest of the ad library, and caps how many ad
 * clicks are counted. The static isAdsTest switch decides the source of each value: when it is on,
 * getters return fixed built-in values; when it is off, they read LoggerSync or the config held by
 * AppPrefs. Click counters, the last reset time and a stored server-time string live in AppPrefs.
 * updateClickAds and updateClickOpenBeta first call checkTimeResetIfNeed, which clears both
 * counters once the reset window has passed or the server-time string has changed, and then either
 * add one to a counter or extend the window. getDefaultAdRequest builds AdMob requests from the
 * content-rating config, and in test mode it registers this device as a test device using md5 and
 * getTestDevice.
 */
package com.core.adslib.sdk.openbeta;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.core.support.baselib.AppPrefs;
import com.core.support.baselib.ConfigData;
import com.core.support.baselib.ConfigFetcher;
import com.core.support.baselib.LoggerSync;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;

import strings.RateAppStrings;

public class AdsTestUtils {
    /**
     * Process-wide switch read by nearly every getter and by the log helpers. It starts on, so
     * fixed test values and logging stay active until setIsAdsTest(false) is called.
     */
    private static boolean isAdsTest = true;
    /**
     * Time of the last call to checkTimeResetIfNeed. The 2500 ms guards in updateClickAds and
     * updateClickOpenBeta compare against it, which shuts out repeat clicks. It lives only in
     * memory and starts at 0 on every launch.
     */
    private static long timeClick = 0;
    /**
     * Clears both click counters when the reset window has expired or the server-time string has
     * changed, and stamps timeClick with the current time on every call.
     */
    public static void checkTimeResetIfNeed( Context context) {
        timeClick = System.currentTimeMillis();
        // The reset period is given in minutes, and multiplying by 60000 turns it into ms. Example
        // in test mode: a 10-minute period is 600000 ms, so with the last reset at T and now at
        // T+700000, delta is 100000, which is greater than 0 and triggers a reset.
        long delta = timeClick - getTimeResetClickLocal(context) - getTime_reset_click_ads(context) * 60000L;
        // The stored string defaults to "20200101", which does not match the test-mode server
        // string. Because of that, the first call on a fresh install always resets.
        boolean sameServerDay = getTime_server_current(context).contentEquals(getTimeLocalString(context));

        //>0 là quá thời gian reset.
        if (delta > 0 || sameServerDay == false) {
            // Starting a new window also stores the current server string, so the next call treats
            // the day as unchanged until the server value moves on.
            AdsTestUtils.setTimeResetClickLocal(context, System.currentTimeMillis());
            AdsTestUtils.setCountClickLocal(context, 0);
            AdsTestUtils.setCountClickOpenBeta(context, 0);
            AdsTestUtils.setTimeLocalString(context, getTime_server_current(context));

            AdsTestUtils.logs("checkTimeResetIfNeed");
        }
    }

    /**
     * Only a stored 1 counts as disabled. A missing key reads as 0, which means enabled.
     */
    public static boolean isRateAppDisable(Context context){
        return AppPrefs.getInstance(context).getIntData("RateAppDisable",0)==1;
    }
    public static void setRateAppDisable(Context context, boolean status){
        AppPrefs.getInstance(context).storeInt("RateAppDisable",status?1:0);
    }
    public static boolean isInAppPurchase(Context context){
        return LoggerSync.getInAppPurchase(context);
    }

    public static void setInAppPurchase(Context context, boolean status){
        LoggerSync.setInAppPurchase(context,status);
    }

    private static void setTimeLocalString(Context context, String time) {
        AppPrefs.getInstance(context).storeString("time_server_local", time);
    }

    private static String getTimeLocalString(Context context) {
        return AppPrefs.getInstance(context).getStringData("time_server_local", "20200101");
    }

    private static long getTimeResetClickLocal(Context context) {
        return AppPrefs.getInstance(context).getLongData("time_reset_click_local", 0L);
    }

    private static void setTimeResetClickLocal(Context context, long timeResetClickLocal) {
        AppPrefs.getInstance(context).storeLong("time_reset_click_local", timeResetClickLocal);
    }

//region set get Count Click Local
    private static void setCountClickLocal(Context context, int local) {
        AppPrefs.getInstance(context).storeInt("count_click_local", local);
    }
    private static void setCountClickOpenBeta(Context context, int local) {
        AppPrefs.getInstance(context).storeInt("count_click_openbeta", local);
    }
    private static int getCountClickLocal(Context context) {
        return AppPrefs.getInstance(context).getIntData("count_click_local", 0);
    }
    private static int getCountClickOpenBeta(Context context) {
        return AppPrefs.getInstance(context).getIntData("count_click_openbeta", 0);
    }
//endregion

    public static boolean isCheckCountClickAvaiable(Context context) {
        if (context == null) {
            return false;
        }

        if (getCountClickLocal(context) < getCount_click_ads(context)) {
            return true;
        } else {
            return false;
        }
    }
    public static boolean isCheckFacebookAppInstalled(Context context) {
        return true;
    }
    public static void setFacebookAppInstalled(Context context, boolean isFacebook) {
        AppPrefs.getInstance(context).storeInt("isFacebookApp", isFacebook ? 1 : 0);
    }

    /**
     * Wraps the title and message in "<n/>" and "<n>" markers. The result looks like "<n/>Title.
     * <n><n/>Message.<n>". Unlike the two variants below, this one adds a period after the
     * message.
     */
    public static String getMsgRateAppGood(Context context) {
        String message = "<n/>" + context.getString(RateAppStrings.goodTitle) + ". <n><n/>" ;
        message += context.getString(RateAppStrings.goodMessage) +".<n>"  ;
        return message;
    }
    public static String getMsgRateAppNormal(Context context) {
        String message = "<n/>" +context.getString(RateAppStrings.normalTitle) + ". <n><n/>" ;
        message += context.getString(RateAppStrings.normalMessage)  +"<n>";
        return message;
    }
    public static String getMsgRateAppNotGood(Context context) {
        String message = "<n/>" + context.getString(RateAppStrings.notGoodTitle) + ". <n><n/>" ;
        message += context.getString(RateAppStrings.notGoodMessage)+ "<n>";
        return message;
    }


    /**
     * In live mode this reads the same LoggerSync value as getCount_click_ads. It serves as the
     * cap for the open-beta click counter.
     */
    public static int getCount_click_openbeta(Context context) {
        if (isAdsTest) {
            return 5;
        } else {
            return LoggerSync.getCount_click_ads(context);
        }
    }

    public static int getCountShowOpenBeta(Context context) {
        return AppPrefs.getInstance(context).getIntData("count_show_openbeta", 0);
    }
    public static void setCountShowOpenBeta(Context context,int count) {
        AppPrefs.getInstance(context).storeInt("count_show_openbeta",count);
    }
    public static int getIs_showfirst_openbeta(Context context) {
        return LoggerSync.getIs_showfirst_openbeta(context);
    }
    /**
     * Test mode always reports true, so exit ads can be exercised without remote config.
     */
    public static boolean getIs_show_exit_ads(Context context) {

        if(isIsAdsTest()){
            return true;
        }

        return LoggerSync.getIs_show_exit_ads(context);

    }
    public static boolean getIs_show_exit_dlg(Context context) {
        if(isIsAdsTest()){
            return true;
        }
        return LoggerSync.getIs_show_exit_dlg(context);

    }

    /**
     * The test value is a fixed wait before the splash ad is shown. In live mode the remote value
     * is used as is.
     */
    public static long getAdssplash_delay(Context context) {
        if (isAdsTest) {
            return 700; //Thời gian chờ để show ads trên splash,
        } else {
            return LoggerSync.getAdssplash_delay(context);
        }
    }

    /**
     * True only when the stored config's shortcut value is positive. This call goes straight
     * through getUapps() without a null check.
     */
    public static boolean isUsingApplovinNetwork(Context context) {
        return AppPrefs.getInstance(context).getUapps().getShortcut() > 0;

    }
    /**
     * Falls back to "T" when the config, its field, or the lookup is missing or throws.
     * getDefaultAdRequest relies on a non-null result here, because it calls contains() on it.
     */
    public static String getAdmob_fil(Context context) {
        String adsFil = "T";
        try {
            ConfigData configData = AppPrefs.getInstance(context).getUapps();
             if (null != configData && null != configData.getAdmob_fil()) {
                 adsFil = configData.getAdmob_fil();
             }
        } catch (Exception e) {

        }

        return adsFil;
    }
    /**
     * The period is in minutes, because checkTimeResetIfNeed multiplies it by 60000.
     */
    public static long getTime_reset_click_ads(Context context) {
        if (isAdsTest) {
            return 10;
        } else {
            return LoggerSync.getTime_reset_click_ads(context);
        }
    }

    public static long getAdsshow_delay(Context context) {
        if (isAdsTest) {
            return 3000;// Thời gian chờ splash hiển thị ads, ko quan tâm ads đã load hay chưa
        } else {
            return LoggerSync.getAdsshow_delay(context);
        }
    }

    public static int getAdstime_delay(Context context) {
        if (isAdsTest) {
            return 5;
        } else {
            return LoggerSync.getAdstime_delay(context);
        }
    }

    public static int getTimedelay_appopen_resume(Context context) {
        if (isAdsTest) {
            return 5;
        } else {
            return LoggerSync.getTimedelay_appopen_resume(context);
        }
    }

    public static boolean getIs_show_ui_update(Context context) {
        if (isAdsTest) {
            return false;
        } else {
            return LoggerSync.getIs_show_ui_update(context);
        }
    }
    public static boolean getIsforceupdate(Context context) {
        if (isAdsTest) {
            return false;
        } else {
            return LoggerSync.getIsforceupdate(context);
        }
    }

    public static int getCheck_appopen_resume(Context context) {
        if (isAdsTest) {
            return 2;
        } else {
            return LoggerSync.getCheck_appopen_resume(context);
        }

    }

    public static long getTimedelay_openbeta(Context context) {
        if (isAdsTest) {
            return 5000;
        } else {
            return LoggerSync.getTimedelay_openbeta(context);
        }
    }

    public static long getTimedelay_firebase(Context context) {
        if (isAdsTest) {
            return 3000;
        } else {
            return LoggerSync.getTimedelay_firebase(context);
        }
    }
    public static int getTimedelay_app_open_ads(Context context) {
        if (isAdsTest) {
            return 4*60;
        } else {
            return LoggerSync.getTimedelay_app_open_ads(context);
        }
    }
    public static long getTimedelay_myserver(Context context) {
        if (isAdsTest) {
            return 10000;
        } else {
            return LoggerSync.getTimedelay_myserver(context);
        }
    }
    public static long getTime_reload_api(Context context) {
        if (isAdsTest) {
            return 10; //Thoi gian reload lai config
        } else {
            return LoggerSync.getTime_reload_api(context);
        }
    }

    public static int getIsNormalPopinapp(Context context) {
        if (isAdsTest) {
            return 0;
        } else {
            return LoggerSync.getIsNormalPopinapp(context);
        }
    }
    public static int getShowFullOpenType(Context context) {
        if (isAdsTest) {
            return 2;
        } else {
            return LoggerSync.getShowFullOpenType(context);
        }
    }

    /**
     * Returns 1 in test mode or when the remote value is 0. A zero from config therefore never
     * reaches callers. The remote getter is read twice.
     */
    public static int getCount_preview_camera(Context context) {
        if (!isAdsTest && LoggerSync.getCount_preview_camera(context) !=0) {
            return LoggerSync.getCount_preview_camera(context);
        } else {
            return 1;
        }
    }

    /**
     * Uses the same fallback rule as getCount_preview_camera: the result is 1 unless live mode
     * supplies a non-zero value.
     */
    public static int getCount_preview_back(Context context) {
        if (!isAdsTest && LoggerSync.getCount_preview_back(context) != 0) {
            return LoggerSync.getCount_preview_back(context);
        } else {
            return 1;
        }
    }
    public static int getCount_discard(Context context) {
        if (isAdsTest) {
            return 1;
        } else {
            return LoggerSync.getCount_discard(context);
        }
    }
    public static int getCount_editor(Context context) {
        if (isAdsTest) {
            return 1;
        } else {
            return LoggerSync.getCount_editor(context);
        }
    }
    /**
     * Only a positive config value is passed through. A null config, a value of 0 or less, or any
     * exception gives 0.
     */
    public static int getIsmyads(Context context) {
        if (isAdsTest) {
            return 0;
        } else {
            try {
                ConfigData configData = AppPrefs.getInstance(context).getUapps();
                if (null != configData && configData.getIsmyads() > 0) {
                    return configData.getIsmyads();
                }
            } catch (Exception e) {

            }
            return 0;

        }
    }


    /**
     * This is the cap compared with the counter in isCheckCountClickAvaiable and updateClickAds.
     */
    public static int getCount_click_ads(Context context) {
        if (isAdsTest) {
            return 5;
        } else {
            return LoggerSync.getCount_click_ads(context);
        }
    }



    public static String getTime_server_current(Context context) {
        if (isAdsTest) {
            return "20210225";
        } else {
            return LoggerSync.getTime_server_current(context);
        }
    }

    /**
     * The ad unit getters below share one pattern: test mode returns a fixed list of ad unit
     * strings, and live mode returns the matching LoggerSync list. Callers receive arrays, so a
     * placement can hold several units.
     */
    public static String[] getAdmobAppOpenBeta(Context context){
        if(isAdsTest){
            return new String[]{"ca-app-pub-3940256099942544/3419835294"};
        }else{
            return LoggerSync.getAdmobAppOpenBeta(context);
        }
    }

    public static String[] getBannerHomeAds(Context context){
        if(isAdsTest){
            return new String[]{"ca-app-pub-3940256099942544/6300978111"};
        }else{
            return LoggerSync.getAdmob_banner_home0(context);
        }
    }
    public static String[] getBannerOtherAds(Context context){
        if(isAdsTest){
            return new String[]{"ca-app-pub-3940256099942544/6300978111"};
        }else{
            return LoggerSync.getadmob_banner_other1(context);
        }
    }

    public static String[] getBannerExitAds(Context context){
        if(isAdsTest){
            return new String[]{"ca-app-pub-3940256099942544/6300978111"};
        }else{
            return LoggerSync.getAdmob_banner_exit2(context);
        }
    }

    public static String[] getBannerFbHomeAds(Context context){
        if(isAdsTest){
            return new String[]{
                    "IMG_16_9_APP_INSTALL#YOUR_FB_APP_ID_BANNER_PLACEMENT_1",
            };
        }else{
            return LoggerSync.getFb_banner_home0(context);
        }
    }
    public static String[] getBannerFbOtherAds(Context context){
        if(isAdsTest){
            return new String[]{
                    "IMG_16_9_APP_INSTALL#YOUR_FB_APP_ID_BANNER_PLACEMENT_1",
            };
        }else{
            return LoggerSync.getFb_banner_other1(context);
        }
    }

    public static String[] getBannerFbExitAds(Context context){
        if(isAdsTest){
            return new String[]{
                    "IMG_16_9_LINK#YOUR_FB_APP_ID_BANNER_PLACEMENT_1",
                    "IMG_16_9_APP_INSTALL#YOUR_FB_APP_ID_BANNER_PLACEMENT_2",
                    "IMG_16_9_APP_INSTALL#YOUR_FB_APP_ID_BANNER_PLACEMENT_1",
            };
        }else{
            return LoggerSync.getFb_banner_exit2(context);
        }
    }


    /**
     * In live mode this shares its source, native_bottomhome4, with getNativeBottomHomeAds.
     */
    public static String[] getNativeSplashAds(Context context){
        if(isAdsTest){
            return new String[]{
                    "ca-app-pub-3940256099942544/1044960115",
                    };
        }else{
            return LoggerSync.getAdmob_native_bottomhome4(context);
        }
    }
    public static String[] getNativeTopHomeAds(Context context){
        if(isAdsTest){
            return new String[]{
                    "ca-app-pub-3940256099942544/1044960115",
            };
        }else{
            return LoggerSync.getAdmob_native_tophome3(context);
        }
    }
    public static String[] getNativeBottomHomeAds(Context context){
        if(isAdsTest){
            return new String[]{
                    "ca-app-pub-3940256099942544/1044960115",
            };
        }else{
            return LoggerSync.getAdmob_native_bottomhome4(context);
        }
    }
    public static String[] getNativeExitAds(Context context){
        if(isAdsTest){
            return new String[]{
                    "ca-app-pub-3940256099942544/1044960115",
            };
        }else{
            return LoggerSync.getAdmob_native_setting5(context);
        }
    }
    public static String[] getNativeFbTopHomeAds(Context context){
        if(isAdsTest){
            return new String[]{
                    "IMG_16_9_LINK#YOUR_FB_APP_ID_NATIVE_PLACEMENT",
            };
        }else{
            return LoggerSync.getFb_native_tophome3(context);
        }
    }
    public static String[] getNativeFbBottomHomeAds(Context context){
        if(isAdsTest){
            return new String[]{

                    "IMG_16_9_LINK#YOUR_FB_APP_ID_NATIVE_PLACEMENT",
            };
        }else{
            return LoggerSync.getFb_native_bottomhome4(context);
        }
    }
    public static String[] getNativeFbExitAds(Context context){
        if(isAdsTest){
            return new String[]{
                    "IMG_16_9_LINK#YOUR_FB_APP_ID_NATIVE_PLACEMENT",
            };
        }else{
            return LoggerSync.getFb_native_setting5(context);
        }
    }

    public static String[] getNativeOtherAds(Context context){
        if(isAdsTest){
            return new String[]{
                    "ca-app-pub-3940256099942544/1044960115",
            };
        }else{
            return LoggerSync.getAdmob_native_other6(context);
        }
    }
    public static String[] getNativeFbOtherAds(Context context){
        if(isAdsTest){
            return new String[]{
                    "IMG_16_9_LINK#YOUR_FB_APP_ID_NATIVE_PLACEMENT",
            };
        }else{
            return LoggerSync.getFb_native_other6(context);
        }
    }

    /**
     * In live mode only the first element of the remote array is used, so that array must contain
     * at least one entry or indexing throws.
     */
    public static String getRewardAdsId(Context context){
        if(isAdsTest){
            return "ca-app-pub-3940256099942544/5224354917";
        }else{
            return LoggerSync.getAdmob_reward10(context)[0];
        }
    }
    public static String[] getPopOpenAds(Context context){
        if(isAdsTest){
            return new String[]{
                    "ca-app-pub-3940256099942544/1033173712",
            };
        }else{
            return LoggerSync.getAdmob_popup_openapp7(context);
        }
    }

    public static String[] getPopInAppAds(Context context){
        if(isAdsTest){
            return new String[]{
                    "ca-app-pub-3940256099942544/1033173712"
            };
        }else {
            return LoggerSync.getAdmob_popup_inapp8(context);
        }
    }
    public static String[] getPopInAppDetailAds(Context context){
        if(isAdsTest){
            return new String[]{
                    "ca-app-pub-3940256099942544/1033173712"
            };
        }else {
            return LoggerSync.getAdmob_popup_detail11(context);
        }
    }

    public static String[] getPopInAppExitAds(Context context){
        if(isAdsTest){
            return new String[]{
                    "ca-app-pub-3940256099942544/1033173712",
            };
        }else{
            return LoggerSync.getAdmob_popup_exit9(context);
        }
    }
    public static String[] getFbPopupExit9(Context context){
        if(isAdsTest){
            return new String[]{
                    "PLAYABLE#YOUR_FB_APP_ID_INTERSTITIAL_PLACEMENT_1",
                    "PLAYABLE#YOUR_FB_APP_ID_INTERSTITIAL_PLACEMENT_2",
                    "PLAYABLE#YOUR_FB_APP_ID_INTERSTITIAL_PLACEMENT_3"};
        }else {
            return LoggerSync.getFb_popup_exit9(context);
        }
    }
    public static String[] getPopInAppFbAds(Context context){
        if(isAdsTest){
            return new String[]{
                    "PLAYABLE#YOUR_FB_APP_ID_INTERSTITIAL_PLACEMENT_1",
                    "PLAYABLE#YOUR_FB_APP_ID_INTERSTITIAL_PLACEMENT_2",
                    "PLAYABLE#YOUR_FB_APP_ID_INTERSTITIAL_PLACEMENT_3"};
        }else{
            return LoggerSync.getFb_popup_inapp8(context);
        }
    }
    public static String[] getPopOpenFBAds(Context context){
        if(isAdsTest){
            return new String[]{
                    "PLAYABLE#YOUR_FB_APP_ID_INTERSTITIAL_PLACEMENT_1",
                    "PLAYABLE#YOUR_FB_APP_ID_INTERSTITIAL_PLACEMENT_2",
                    "PLAYABLE#YOUR_FB_APP_ID_INTERSTITIAL_PLACEMENT_3"};
        }else{
            return LoggerSync.getFb_popup_openapp7(context);
        }

    }

    /**
     * Test mode returns 14 flags, all set to 1. In live mode the array length depends on the
     * remote data.
     */
    public static int[] getFlagAds(Context context){
        if (isAdsTest) {
            return new int[]{1, 1, 1, 1, 1,
                             1, 1, 1, 1, 1,
                             1, 1, 1, 1};
        } else {
            return LoggerSync.getFlag_ads_10(context);
        }
    }

    /**
     * Builds the request used for AdMob loads. In test mode the hashed device id is registered
     * first through MobileAds, so ads served to this device count as test traffic.
     */
    public static AdRequest getDefaultAdRequest(Context context){

        if (isAdsTest) {

            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                    .setTestDeviceIds(getTestDevice(context)).build());
        }

        Bundle extras = new Bundle();

       // getAdmob_fil defaults to "T" when no config exists.
       String maxAdContentRating= AdsTestUtils.getAdmob_fil(context);
        extras.putString("max_ad_content_rating", maxAdContentRating);
        AdRequest adRequest = null;
        // Any rating string containing "MA" is sent with an empty extras bundle, so no
        // max_ad_content_rating key is set. Any other value, for example "T", is passed through as
        // that key.
        if(maxAdContentRating.contains("MA")){
            adRequest= new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, new Bundle())
                    .build();
        }else{
            adRequest= new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }

        return adRequest;

    }
    /**
     * Returns the lowercase hex MD5 of the string's bytes in the platform default charset, or ""
     * if MD5 is unavailable.
     */
    public static String md5(String in) {
        MessageDigest digest;
        try   {
            digest = MessageDigest.getInstance("MD5");
            digest.update(in.getBytes());
            byte[] hashBytes = digest.digest();
            int len = hashBytes.length;
            // MD5 produces 16 bytes and each byte becomes two hex digits, so the builder is sized
            // to len*2 = 32.
            StringBuilder sb = new StringBuilder(len << 1);
            for (byte hashByte : hashBytes) {
                // Splits each byte into its high and low nibble. Example: 0xA3 gives 'a' and then
                // '3'. Masking with 0xf0 before the shift keeps negative bytes from
                // sign-extending.
                sb.append(Character.forDigit((hashByte & 0xf0) >> 4, 16));
                sb.append(Character.forDigit(hashByte & 0x0f, 16));
            }
            return sb.toString();
        }
        catch (NoSuchAlgorithmException e) {
            logs("NoSuchAlgorithmException", e.getMessage());
        }
        return "";
    }
    /**
     * Builds the one-element test-device list by hashing this device's ANDROID_ID with md5 and
     * upper-casing the result. md5 calls getBytes on the id, so the id must be non-null.
     */
    public static List<String> getTestDevice(Context mActivity) {
        String android_id = Settings.Secure.getString(
                mActivity.getContentResolver(), Settings.Secure.ANDROID_ID
        );
        String deviceId = md5(android_id).toUpperCase();


        return Collections.singletonList(deviceId);
    }
    /**
     * Only the test value is fixed here. In live mode the remote value is returned without a
     * fallback.
     */
    public static int getSplash_delay(Context context) {
        if (isAdsTest) {
            return 12;//delay de tinh cho viec load ads splash
        } else {
            return LoggerSync.getSplash_delay(context);
        }
    }
    public static boolean isIsAdsTest() {
        return isAdsTest;
    }
    /**
     * Logs at error level under the tag "AdsUtils", and only while test mode is on. Live builds
     * print nothing.
     */
    public static void logs(String text) {
        if (isAdsTest) {
            Log.e("AdsUtils", text);
        }
    }

    public static void logs(String key,String text) {
        if (isAdsTest) {
            Log.e(key, text);
        }
    }
    /**
     * Same as the overloads above, but at info level.
     */
    public static void logsi(String key,String text) {
        if (isAdsTest) {
            Log.i(key, text);
        }
    }




    /**
     * Compares the main Looper's thread with the calling thread, so it works from any thread
     * without needing a Handler.
     */
    public static boolean runningOnMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
//region Can thiệp

    public static void setIsAdsTest(boolean isAdsTest) {

        // Changes the source of every getter in this class at once, for the whole process. Call it
        // before any ads are requested so that values are not mixed from both sources.
        AdsTestUtils.isAdsTest = isAdsTest;
    }

    /**
     * Counts one ad click toward the cap. A call within 2500 ms of the last checkTimeResetIfNeed
     * is dropped, and so is a call with a null context.
     */
    public static void updateClickAds(Context context) {
        if (System.currentTimeMillis() - timeClick > 2500) {

        } else {
            return;
        }

        if (context == null) {
            return;
        }



        // Must run before the counter is read, so that a click arriving after the window expires
        // lands on a count that has already been cleared.
        checkTimeResetIfNeed(context);
        int iCount = getCountClickLocal(context);
        int iCountMax = getCount_click_ads(context);
        AdsTestUtils.logs("onAdClicked", " >> " + iCount);

        // Once the cap is reached, the count is not incremented. Instead the window start moves to
        // now, so the block lasts a full reset period after the latest click. Example with a cap
        // of 5: counts go 0 to 5 over five clicks, and each later click pushes the reset back.
        if (iCount >= iCountMax) {
            setTimeResetClickLocal(context, System.currentTimeMillis());
            setTimeLocalString(context, getTime_server_current(context));
        } else {
            setCountClickLocal(context, iCount + 1);

        }
    }

    /**
     * Same flow as updateClickAds, but applied to the separate open-beta counter and its own cap.
     * checkTimeResetIfNeed still clears both counters together.
     */
    public static void updateClickOpenBeta( Context context) {
        if (System.currentTimeMillis() - timeClick > 2500) {

        } else {
            return;
        }

        if (context == null) {
            return;
        }

        checkTimeResetIfNeed(context);
        int iCount = getCountClickOpenBeta(context);
        int iCountMax = getCount_click_openbeta(context);
        AdsTestUtils.logs("onAdOpenClicked", " >> " + iCount);

        if (iCount >= iCountMax) {
            setTimeResetClickLocal(context, System.currentTimeMillis());
            setTimeLocalString(context, getTime_server_current(context));
        } else {
            setCountClickOpenBeta(context, iCount + 1);
        }
    }

    /**
     * A missing key defaults to 1, so this is true until false is stored. Any stored value other
     * than 1 reads as false.
     */
    public static boolean isFoceShowOpenBetaByApp(Context context){
        if (isAdsTest) {
            return true;
        } else {
            int iCount =  AppPrefs.getInstance(context).getIntData("FoceShowOpenBetaByApp", 1);
            return  iCount!=1?false:true;
        }
    }
    public static void setFoceShowOpenBetaByApp(Context context,boolean status){
        AppPrefs.getInstance(context).storeInt("FoceShowOpenBetaByApp",status?1:0);
    }
    /**
     * Uses the keydata from the stored config when it exists, and otherwise falls back to the
     * built-in constant string.
     */
    private static String getKeyData(Context context){
        if (null != AppPrefs.getInstance(context).getUapps() && null != AppPrefs.getInstance(context).getUapps().getKeydata())
            return  AppPrefs.getInstance(context).getUapps().getKeydata();
        return "V1ZoT2EyVnVhR3BhTTFwcC1VZHdkV0V5TUhoTlp8MDk=";
    }


//endregion

//region fake ma hoa

    /**
     * Decrypts the given data with the configured key data.
     */
    public static String getResponse(String key,Context context) {
       // The key is derived by ConfigFetcher.getStApp3 from getKeyData's result and passed to
       // ConfigFetcher.decrypt along with the input string.
       return ConfigFetcher.decrypt(key, ConfigFetcher.getStApp3( AdsTestUtils.getKeyData(context)));
    }

    /**
     * Returns true if any of four fixed package names is installed, logging each one found. All
     * four are checked, and any exception makes the result false.
     */
    public static boolean isFacebookAppInstalled( PackageManager packageManager ) {
        try {
            String FACEBOOK_ADS_PACKAGE = "com.facebook.katana";
            boolean isFacebookApp = false;
            if (isPackageInstalled(FACEBOOK_ADS_PACKAGE, packageManager)) {
                AdsTestUtils.logs("isFacebookApp", FACEBOOK_ADS_PACKAGE);
                isFacebookApp = true;
            }

            FACEBOOK_ADS_PACKAGE = "com.facebook.mlite";
            if (isPackageInstalled(FACEBOOK_ADS_PACKAGE, packageManager)) {
                AdsTestUtils.logs("isFacebookApp", FACEBOOK_ADS_PACKAGE);
                isFacebookApp = true;
            }
            FACEBOOK_ADS_PACKAGE = "com.facebook.orca";
            if (isPackageInstalled(FACEBOOK_ADS_PACKAGE, packageManager)) {
                AdsTestUtils.logs("isFacebookApp", FACEBOOK_ADS_PACKAGE);
                isFacebookApp = true;
            }
            FACEBOOK_ADS_PACKAGE = "com.facebook.lite";
            if (isPackageInstalled(FACEBOOK_ADS_PACKAGE, packageManager)) {
                AdsTestUtils.logs("isFacebookApp", FACEBOOK_ADS_PACKAGE);
                isFacebookApp = true;
            }
            return isFacebookApp;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * getPackageGids throws NameNotFoundException for a package that is not installed, so reaching
     * the return means the package exists.
     */
    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageGids(packagename);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
//endregion


}
