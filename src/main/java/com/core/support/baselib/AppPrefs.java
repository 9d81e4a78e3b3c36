/*
 * Wraps one private SharedPreferences file, named by dataLogsPrefName, with typed store and get
 * helpers, and keeps one process-wide instance that getInstance creates on first use. Higher-level
 * helpers are built on those helpers: an ad-timing timestamp, an in-app-purchase flag kept as a
 * 0/1 int, and a ConfigData object stored as Gson JSON. The static methods chain ConfigFetcher
 * transforms on strings, and getStZ supplies the key that the one-argument getApp3 passes to
 * decrypt. Writes use apply, so reads through the same prefs see them at once while the disk write
 * happens later.
 */
package com.core.support.baselib;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class AppPrefs {
    /**
     * Set only while null, so whichever getInstance overload runs first decides which constructor
     * built the shared instance.
     */
    public static AppPrefs mInstance;
    /**
     * Static, so it holds whichever Activity was passed most recently, by the two-argument
     * constructor or by getInstance(Activity).
     */
    private static Activity mActivity;
    private Context mContext;
    public static String mLo = "mLocation";
    public static String mTimer = "mTimer";
    public static String mVersion = "versionLong2";
    /**
     * Key under which storeUapps and getUapps keep the ConfigData JSON.
     */
    public static String mUapp = "mUapp_data_2906";

    public static String dataLogsPrefName = "datalogs_2906";
    private SharedPreferences prefs;

    public AppPrefs(Context context) {
        mContext = context;
        prefs = mContext.getSharedPreferences(
                dataLogsPrefName, Context.MODE_PRIVATE);
    }

    public AppPrefs(Activity mActivity, Context mContext) {
        AppPrefs.mActivity = mActivity;
        this.mContext = mContext;
        prefs = mContext.getSharedPreferences(
                dataLogsPrefName, Context.MODE_PRIVATE);
    }

    /**
     * With nothing stored, the default is 600,000 ms (ten minutes). isShowOpAds compares this
     * value against the clock as a millisecond timestamp.
     */
    public long getOpAds() {
        return getLongData("OpAds", 1000L * 60 * 10);
    }

    public boolean isShowOpAds() {
        // True once more than ten minutes have passed since the stored time. For example, stored
        // 1,000,000 and now 1,700,000 gives 700,000 > 600,000. With nothing stored, the 600,000
        // default makes this true for any current clock.
        if (System.currentTimeMillis() -  getOpAds() > 1000 * 60 * 10) {
            return true;
        }
        return false;
    }

    public void storeOpAds(long numberTime) {
        storeLong("OpAds", numberTime);
    }

    /**
     * Decrypts with the key from getStZ, then applies Detoken twice to the result.
     */
    public static String getApp3(String string) {
        return ConfigFetcher.Detoken(ConfigFetcher.Detoken(ConfigFetcher.decrypt(string, getStZ())));
    }

    public static AppPrefs getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AppPrefs(context);
        }
        return mInstance;
    }

    // Decodes twice, swaps three marker characters, then decodes once more
    public static String getStApp3(String string) {
        // Each replace runs on the output of the previous one, so the three swaps apply in
        // sequence, not all at once.
        return ConfigFetcher.Detoken(ConfigFetcher.Detoken(ConfigFetcher.Detoken(string)).replace(String.valueOf(AdConfig2.separatorChars[0]), String.valueOf(AdConfig2.separatorChars[3])).replace(String.valueOf(AdConfig2.separatorChars[1]), String.valueOf(AdConfig2.separatorChars[4])).replace(String.valueOf(AdConfig2.separatorChars[2]), String.valueOf(AdConfig2.separatorChars[5])));
    }

    /**
     * Unlike the one-argument overload, this applies Detoken before decrypting with the caller's
     * key and again once after.
     */
    public static String getApp3(String string, String string2) {
        return ConfigFetcher.Detoken(ConfigFetcher.decrypt(ConfigFetcher.Detoken(string), string2));
    }

    /**
     * Updates mActivity on every call. An instance that already exists keeps the context it was
     * first built with.
     */
    public static AppPrefs getInstance(Activity context) {
        if (mInstance == null) {
            mInstance = new AppPrefs(context, context);
        }
        mActivity = context;
        return mInstance;
    }

    public static String getStZ() {
        return getStApp3(String.valueOf(AdConfig2.encodedBackupKey));
    }

    /**
     * Any stored value other than 1, including the missing-key default 0, reads as not purchased.
     */
    public boolean getInAppPurchase(){
       return getIntData("InAppPurchase",0) == 1;
    }

    public void storeInAppPurchase(boolean inAppPurchase){
        storeInt("InAppPurchase",inAppPurchase ? 1 : 0);
    }

    public void storeString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }
    public void storeInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void storeLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public int getIntData(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    /**
     * Returns an empty string when the key is missing.
     */
    public String getStringData(String key) {
        return prefs.getString(key, "");
    }

    public long getLongData(String key) {
        return prefs.getLong(key, 0);
    }

    public long getLongData(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void storeUapps(ConfigData uApp) {
        Gson gson = new Gson();
        Type type = new TypeToken<ConfigData>() {
        }.getType();
        storeString(mUapp, gson.toJson(uApp, type));
    }

    /**
     * When nothing is stored, "{}" parses to a ConfigData with default field values rather than
     * null.
     */
    public ConfigData getUapps() {
        Gson gson = new Gson();
        Type type = new TypeToken<ConfigData>() {
        }.getType();
        String json = getStringData(mUapp, "{}");
        return gson.fromJson(json, type);
    }

    public String getStringData(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    /**
     * Every later read and write on this instance goes to the replacement store.
     */
    public void setPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }
}
