package com.core.support.baselib;

/**
 * Key material of the maker's ad-config server, which is not rebuilt here: it holds none.
 */
public class AdConfig2 {
    public static char[] separatorChars = new char[6];
    public static String encodedBackupKey = "";
}
