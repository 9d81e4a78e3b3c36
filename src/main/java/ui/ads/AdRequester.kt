package ui.ads

import android.content.Context

/** Starts an ad request: runs the loader's request block. */
object AdRequester {
    fun requestAd(context: Context, request: () -> Unit) {
        request()
    }
}
