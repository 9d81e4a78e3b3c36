/*
 * Fetches the cross-promotion config from a remote endpoint, decrypts and parses it, and caches it
 * as JSON in shared preferences; it also holds the Glide helpers the adapter uses. getConfig reads
 * the endpoint base through SharePrefenceUtils.getApp3, appends query parameters and sends a GET
 * with a time-based user agent. The raw response is stored, decrypted with the key from getStZ and
 * parsed into a CrossRespose, which reaches the listener only when adsdata is non-empty.
 * storeDataInfo and getDataInfo write and read the cached copy.
 */
package com.core.adslib.sdk.crossads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.widget.ImageView;


import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.androidnetworking.utils.ParseUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.core.adslib.sdk.openbeta.AdsTestUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import resources.AppDrawables;

public class CrossUtils {

    /**
     * Returns true for null, for "" and for strings made only of whitespace characters.
     */
    private static boolean isSpace(String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static void logs(String content){
        logs("lg",content);
    }
    public static void logs(String tag, String content){
    }

    /**
     * Base64-decodes the input, then AES-decrypts it with the secret's bytes as the key and PKCS5
     * padding. Any failure, such as bad Base64, a key that is not 16, 24 or 32 bytes, or bad
     * padding, is printed and returns "", so no exception reaches the caller.
     */
    public static String decrypt(String strToDecrypt, String secret) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(secret.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.decode(strToDecrypt, Base64.DEFAULT)));
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        return "";
    }

    /**
     * Only Base64-decodes the input into a String in the platform charset; invalid input returns
     * "" instead of throwing.
     */
    public static String Detoken(String data) {
        try
        {
            byte[] dataXor = Base64.decode(data, Base64.DEFAULT);
            return new String(dataXor);
        }
        catch (Exception ex)
        {
        }
        return "";
    }

    /**
     * Gives "Android" followed by the 12-digit yyyyMMddHHmm time, so the user agent changes every
     * minute.
     */
    public static String getId() {
        return "Android" + getTimeNowString();

    }

    public static void getConfig(final Context mContext, final CrossListenner listenner) {
        // The singleton has to exist before getApp3 and the preference helpers run, and this call
        // makes sure it does.
        SharePrefenceUtils.initSharePrefenceUtils(mContext);

        String linkBase = SharePrefenceUtils.getApp3(CrossConst.mE);
        StringBuilder configEndpoint = new StringBuilder(linkBase);
        // The t parameter is in whole seconds, not milliseconds.
        long time = System.currentTimeMillis() / 1000;
        String packageName = mContext.getPackageName();
        // In ad-test mode an empty package name is sent instead of the app's own.
        if (AdsTestUtils.isIsAdsTest()){
            packageName = "";
        }
        int versionId = CrossUtils.getAppVersionCode(mContext, packageName);
        Locale apploc = mContext.getResources().getConfiguration().locale;
        String systemLang = apploc.getLanguage();
        configEndpoint.append("?id=" + packageName);
        configEndpoint.append("&vs=" + versionId);
        configEndpoint.append("&t=" + time);
        configEndpoint.append("&hl=" + systemLang);

        CrossUtils.logs("url = " + configEndpoint.toString());
        AndroidNetworking.get(configEndpoint.toString())
                .setTag("cross")
                .setPriority(Priority.IMMEDIATE)
                .setUserAgent(CrossUtils.getId())
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        CrossUtils.logs("cross","onResponse" + response.toString());
                        SharePrefenceUtils.getInstance(mContext).putStringPref(mContext, "DATA_ENC", response);
                        // If decryption fails, decrypt hands "" to the parser instead of throwing.
                        String strResponseDec = CrossUtils.decrypt(response, CrossUtils.getStZ());
                        CrossRespose crossRespose = (CrossRespose) ParseUtil.getParserFactory().getObject(strResponseDec, CrossRespose.class);
                        if (crossRespose != null) {
                            // Only a response with a non-empty adsdata is cached and reported as
                            // success; a null parse result and an empty list both report "Empty
                            // Data".
                            if (crossRespose.adsdata != null && crossRespose.adsdata.size() > 0) {
                                storeDataInfo(mContext, crossRespose);
                                listenner.onSuccess(crossRespose);
                            } else {
                                listenner.onError("Empty Data");
                            }
                        } else {
                            listenner.onError("Empty Data");
                        }
                    }

                    @Override
                    public void onError(ANError anError) {

                        CrossUtils.logs("mL","ANError" +anError.getErrorCode());
                        // On a network failure the error detail goes to the listener and nothing
                        // new is cached.
                        listenner.onError(anError.getErrorDetail());
                    }
                });
    }

    /* Data*/
    public static void storeDataInfo(Context mContext, CrossRespose crossRespose) {
        // Each call overwrites the previous cached copy under CrossConst.DATA_PLA.
        SharePrefenceUtils.putStringPref(mContext, CrossConst.DATA_PLA, new Gson().toJson(crossRespose, new TypeToken<CrossRespose>() {
        }.getType()));
    }

    public static CrossRespose getDataInfo(Context mContext) {
        Gson gson = new Gson();
        // When nothing is cached, "{}" parses to a CrossRespose with default field values, not
        // null.
        String json = SharePrefenceUtils.getStringPref(mContext, CrossConst.DATA_PLA, "{}");
        Type type = new TypeToken<CrossRespose>() {
        }.getType();
        return gson.fromJson(json, type);

    }

    /**
     * Clears DATA_ENC, then runs the same decrypt, parse and adsdata check as onResponse on an
     * empty input. It returns, and caches, the parsed response only when it has ads; otherwise it
     * returns a new empty CrossRespose, so it never returns null.
     */
    public static CrossRespose setDataDefault(Context mContext) {
        SharePrefenceUtils.getInstance(mContext).putStringPref(mContext, "DATA_ENC", "");
        String strResponseDec = CrossUtils.decrypt("", CrossUtils.getStZ());
        CrossRespose crossRespose = (CrossRespose) ParseUtil.getParserFactory().getObject(strResponseDec, CrossRespose.class);
        if (crossRespose != null) {
            if (crossRespose.adsdata != null && crossRespose.adsdata.size() > 0) {
                storeDataInfo(mContext, crossRespose);

                return crossRespose;
            } else {
                return new CrossRespose();
            }
        } else {
            return new CrossRespose();
        }
    }

    public static int getAppVersionCode(Context context, String packageName) {
        return 1;
    }

    public static String getTimeNowString() {
        SimpleDateFormat textFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
        return millis2String(System.currentTimeMillis(), textFormat);
    }

    /**
     * Base64-decodes enc once, then swaps the characters of CrossConst.mZ index 0 to 3, 1 to 4 and
     * 2 to 5 in that order, and decodes twice more. The order matters because a character produced
     * by one swap can be changed by a later one. Unlike SharePrefenceUtils.getStApp3, the swap
     * comes after one decode, not two.
     */
    public static String getStApp3(String enc){
        return Detoken(Detoken(Detoken(enc).replace(String.valueOf(CrossConst.mZ[0]), String.valueOf(CrossConst.mZ[3])).replace(String.valueOf(CrossConst.mZ[1]), String.valueOf(CrossConst.mZ[4])).replace(String.valueOf(CrossConst.mZ[2]), String.valueOf(CrossConst.mZ[5]))));
    }

    /**
     * This key is the one getConfig and setDataDefault use to decrypt the config response.
     */
    public static String getStZ(){
        return getStApp3(CrossConst.mQ);
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    // Loads the image with Glide into the view
    public static void loadImageGlide(Context mContext, String url, ImageView imageView){
        // The same placeholder shows while loading and on error; DiskCacheStrategy.ALL caches both
        // the source and the resized image.
        RequestBuilder<Drawable> request = Glide.with(mContext).load(url);
        int placeholder = AppDrawables.imagePlaceholder;
        request.placeholder(placeholder).error(placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(imageView);
    }
    // Loads the image with Glide into the view, with a rounded transform of 40
    public static void loadImageGlideRound(Context mContext, String url, ImageView imageView){
        // Unlike loadImageGlide there is no cross-fade or explicit disk-cache option;
        // RoundedCorners takes its radius in pixels.
        RequestBuilder<Drawable> request = Glide.with(mContext).load(url);
        int placeholder = AppDrawables.imagePlaceholder;
        request.placeholder(placeholder).error(placeholder)
                .transform(new RoundedCorners(40))
                .into(imageView);
    }
}
