package com.core.adslib.sdk.openbeta;

import android.content.Context;

/**
 * Fetches the remote config when the ad server has not answered in time, and reports through the
 * listener.
 */
public interface MyFirebaseFetching {
    void onFetchingData(Context context, MyFirebaseFetchListenner listenner);
}
