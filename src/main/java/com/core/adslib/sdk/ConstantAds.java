package com.core.adslib.sdk;

/**
 * Process-wide counters for the every-Nth popup gates in AdManager. They start at 0.
 */
public class ConstantAds {
    public static int countDiscard = 0;
    public static int countEditor = 0;
    public static int countPreviewPhoto = 0;
    public static int countSaveCamera = 0;
}
