/* Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), which the registry
 * does not serve: called members only; GET requests run over HttpURLConnection, JSON is parsed with Gson. */
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {
    /** HttpURLConnection needs no client set-up; kept for the callers' start-up call. */
    public static void initialize(Context context) {
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }
}
