package com.core.support.baselib;

/**
 * Decoding helpers of the maker's ad-config server, which is not rebuilt here. They hold no key
 * and decode nothing: each answers "" (their only callers are never called).
 */
public class ConfigFetcher {

    public static String decrypt(String data, String key) {
        return "";
    }

    public static String Detoken(String data) {
        return "";
    }

    public static String getStApp3(String data) {
        return "";
    }
}
