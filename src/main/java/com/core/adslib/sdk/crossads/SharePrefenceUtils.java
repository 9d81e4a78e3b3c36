/*
 * Wraps one private SharedPreferences file named "Cross" behind a lazily created singleton. Static
 * get and put helpers for booleans, strings, ints and longs each fetch that singleton first, so
 * any of them can run before explicit initialisation. It also derives a key from CrossConst.mW and
 * decodes encrypted strings through getApp3, which CrossUtils.getConfig uses for its endpoint
 * base.
 */
package com.core.adslib.sdk.crossads;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefenceUtils {
    private SharedPreferences sharedPreferences;
    private String versionApp = "1";
    /**
     * The field is volatile so that the double-checked locking below publishes a fully built
     * instance to other threads.
     */
    private static volatile SharePrefenceUtils sharePrefenceUtils = null;

    public SharePrefenceUtils(Context mContext) {
        this.sharedPreferences = mContext.getSharedPreferences("Cross", Context.MODE_PRIVATE);
    }

    /**
     * Only the first Context ever passed is used; later calls return the existing instance and
     * ignore their argument.
     */
    public static SharePrefenceUtils initSharePrefenceUtils(Context mContext) {
        if (sharePrefenceUtils == null) {
            synchronized (SharePrefenceUtils.class) {
                if (sharePrefenceUtils == null) {
                    sharePrefenceUtils = new SharePrefenceUtils(mContext);
                }
            }
        }

        return sharePrefenceUtils;
    }

    public static SharePrefenceUtils getInstance(Context mContext) {
        return initSharePrefenceUtils(mContext);
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getInstance(context).getSharedPreferences().edit();
        editor.putBoolean(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after sees the new value.
        editor.apply();
    }

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        return getInstance(context).getSharedPreferences().getBoolean(key, defaultValue);
    }

    public static void putStringPref(Context context, String key, String value) {
        SharedPreferences.Editor editor = getInstance(context).getSharedPreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getStringPref(Context context, String key, String defaultValue) {
        return getInstance(context).getSharedPreferences().getString(key, defaultValue);
    }

    public static void putIntPref(Context context, String key, int value) {
        SharedPreferences.Editor editor = getInstance(context).getSharedPreferences().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getIntPref(Context context, String key, int defaultValue) {
        return getInstance(context).getSharedPreferences().getInt(key, defaultValue);
    }

    public static void putLongPref(Context context, String key, long value) {
        SharedPreferences.Editor editor = getInstance(context).getSharedPreferences().edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLongPref(Context context, String key, long defaultValue) {
        return getInstance(context).getSharedPreferences().getLong(key, defaultValue);
    }

    public static String getStApp3(String enc){
        // Decodes twice, then swaps mZ characters 0 to 3, 1 to 4 and 2 to 5, then decodes once
        // more, which is the opposite split from CrossUtils.getStApp3.
        return CrossUtils.Detoken(CrossUtils.Detoken(CrossUtils.Detoken(enc)).replace(String.valueOf(CrossConst.mZ[0]), String.valueOf(CrossConst.mZ[3])).replace(String.valueOf(CrossConst.mZ[1]), String.valueOf(CrossConst.mZ[4])).replace(String.valueOf(CrossConst.mZ[2]), String.valueOf(CrossConst.mZ[5])));
    }

    public static String getStZ(){
        return getStApp3(String.valueOf(CrossConst.mW));
    }

    public static String getApp3(String enc) {
        // Decrypts enc with the key from getStZ, then Base64-decodes twice; a failed step yields
        // "", and decoding "" again still gives "", so the result is "" rather than an exception.
        return CrossUtils.Detoken(CrossUtils.Detoken(CrossUtils.decrypt(enc, getStZ())));
    }

    public SharedPreferences getSharedPreferences() {
        return this.sharedPreferences;
    }

    public void setSharedPreferences(SharedPreferences sharedPreferences) {
        // Every static helper goes through this instance, so replacing the preferences here
        // redirects all of them.
        this.sharedPreferences = sharedPreferences;
    }


}
