package com.core.adslib.sdk.crossads;

import java.util.ArrayList;

/**
 * Cross config: every entity in adsdata, and per slot the id (or ids) of the entity to show.
 */
public class CrossRespose {
    public ArrayList<CrossEntity> adsdata;
    public int homeBanner;
    public int otherBanner;
    public int homeNative;
    public int otherNative;
    public int homePopup;
    public ArrayList<Integer> homeExit;
    public ArrayList<Integer> homeList;
    public ArrayList<Integer> otherList;
}
