package com.core.adslib.sdk.openbeta;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends the library's events to Firebase Analytics; a value goes as the "value" parameter.
 */
public class MyTracking {

    public static void logEventFirebase(String event) {
        logEventFirebase(event, null);
    }

    public static void logEventFirebase(String event, String value) {
        Bundle bundle = new Bundle();
        if (value != null) bundle.putString("value", value);
        FirebaseAnalytics.getInstance(AppContext.get().getContext()).logEvent(event, bundle);
    }
}
