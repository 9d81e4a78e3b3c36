package com.core.adslib.sdk.crossads;

/**
 * One promoted app, as the cross config server sends it (Gson, field names are the JSON keys).
 * link, appId and appUrl are measured by the click routing, so they default to "".
 */
public class CrossEntity {
    public int id;
    public String appName;
    public String pubName;
    public String shortDesc;
    public String appId = "";
    public String appUrl = "";
    public String link = "";
    public String iconUrl;
    public String iconUrlFull;
    public String nativeUrl;
    public String popupUrl;
    public String storeUrl;
}
