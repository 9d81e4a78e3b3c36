// Stand-in for the Calldorado SDK's AdClickTracker, which the registry does not serve: plain, it
// reports clicks nowhere.
package com.calldorado.ad;

import com.calldorado.CalldoradoApplication;

public final class AdClickTracker {
    private AdClickTracker() {
    }

    public static void onAdClicked(CalldoradoApplication application) {
    }
}
