package com.core.adslib.sdk;

/**
 * Native slot kinds. NATIVE_CACHE_1 is the bottom-home cache (flag 4); the other kinds use flag 6.
 */
public enum NativeType {
    NATIVE_NORMAL,
    NATIVE_CACHE_1
}
