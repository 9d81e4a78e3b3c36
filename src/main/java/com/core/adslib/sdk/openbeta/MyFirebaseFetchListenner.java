/*
 * Outcome of a remote-config fetch started through MyFirebaseFetching.
 */
package com.core.adslib.sdk.openbeta;

public interface MyFirebaseFetchListenner {
    void onFetchSuccess();

    void onFetchFail();
}
