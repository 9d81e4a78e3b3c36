package com.core.support.baselib;

/**
 * Ad config kept by AppPrefs under "mUapp_data_2906" (Gson, field names are the JSON keys).
 */
public class ConfigData {
    private int shortcut;
    private String admob_fil;
    private int ismyads;
    private String keydata;

    public int getShortcut() {
        return shortcut;
    }

    public String getAdmob_fil() {
        return admob_fil;
    }

    public int getIsmyads() {
        return ismyads;
    }

    public String getKeydata() {
        return keydata;
    }
}
