package ui.ads

import android.util.Log

/** Debug log of the ad plug-ins. */
object Logger {
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
