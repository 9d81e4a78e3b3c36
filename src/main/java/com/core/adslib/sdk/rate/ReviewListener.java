/*
 * Single callback that hands over a star count through onReview.
 */
package com.core.adslib.sdk.rate;

public interface ReviewListener {
    void onReview(int stars);
}
