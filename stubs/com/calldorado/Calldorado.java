// Stand-in for the Calldorado SDK (com.calldorado.Calldorado), which the registry does not serve:
// the SDK's start call and its stat call, as the app calls them. Plain: they start and send nothing.
package com.calldorado;

import android.content.Context;

public final class Calldorado {
    private Calldorado() {
    }

    /** Starts the SDK (MainApplication.onCreate). */
    public static void k(Context context) {
    }

    /** Sends the stat of the given name. */
    public static void i(Context context, String stat) {
    }
}
