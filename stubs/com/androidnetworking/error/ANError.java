/* Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), which the registry
 * does not serve: called members only; GET requests run over HttpURLConnection, JSON is parsed with Gson. */
package com.androidnetworking.error;

public class ANError extends Exception {
    private final int errorCode;
    private final String errorDetail;

    public ANError(int errorCode, String errorDetail) {
        super(errorDetail);
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
