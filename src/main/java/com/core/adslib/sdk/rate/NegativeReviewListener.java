package com.core.adslib.sdk.rate;

/**
 * Set on FiveStarsDialog with setNegativeReviewListener; the dialog holds it without calling it.
 */
public interface NegativeReviewListener {
}
