/* Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), which the registry
 * does not serve: called members only; GET requests run over HttpURLConnection, JSON is parsed with Gson. */
package com.androidnetworking.common;

public enum Priority {
    IMMEDIATE
}
