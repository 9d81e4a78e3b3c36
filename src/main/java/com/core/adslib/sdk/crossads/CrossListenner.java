/*
 * Result of a cross config load: the parsed response, or an error text.
 */
package com.core.adslib.sdk.crossads;

public interface CrossListenner {
    void onSuccess(CrossRespose crossRespose);

    void onError(String error);
}
