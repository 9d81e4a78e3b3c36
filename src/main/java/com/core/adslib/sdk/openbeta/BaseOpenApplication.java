package com.core.adslib.sdk.openbeta;

import android.app.Application;

import com.androidnetworking.AndroidNetworking;
import com.core.adslib.sdk.CrossAdManagerUtils;

/**
 * Application base of the ads library: sets the AppContext, initialises networking, creates the
 * app-open manager and starts loading the cross-promotion data.
 */
public class BaseOpenApplication extends Application {
    private static AppOpenManager appOpenManager;

    public static AppOpenManager getAppOpenManager() {
        return appOpenManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        AndroidNetworking.initialize(getApplicationContext());
        appOpenManager = new AppOpenManager(this);
        CrossAdManagerUtils.init(this);
    }
}
