package com.core.adslib.sdk.openbeta;

import android.content.Context;

/**
 * Holds the application context for the library. BaseOpenApplication sets it in onCreate, before
 * any ad class runs.
 */
public class AppContext {
    private static AppContext instance;
    private final Context context;

    private AppContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        instance = new AppContext(context);
    }

    public static AppContext get() {
        return instance;
    }

    public Context getContext() {
        return context;
    }
}
