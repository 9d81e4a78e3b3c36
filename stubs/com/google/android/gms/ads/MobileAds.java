/* Stand-in for the Google Mobile Ads SDK, which the registry does not serve: called members only;
 * loads answer "no fill" unless a test calls MobileAds.setTestFill(true). */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    private static boolean testFill = false;

    public static void initialize(Context context) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }

    /** Only a test calls this, so that loads fill and the show and dismiss paths can run. */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    /** Answers a load on the main thread, as the SDK does: filled only under setTestFill(true). */
    public static void answer(Runnable onFill, Runnable onNoFill) {
        final boolean fill = testFill;
        new Handler(Looper.getMainLooper()).post(fill ? onFill : onNoFill);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.");
    }
}
