/*
 * Context extensions for a shared double-tap guard, analytics logging that does not throw,
 * starting activities or URL views, and permission checks, with a call-form wrapper for some of
 * them.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Top-level, so a single timestamp is shared by every context and caller; starting at 0 lets the
 * first call through.
 */
private var lastClickTime: Long = 0

// True when called again within 500 ms of the last accepted call.
fun Context.isDoubleClick(): Boolean {
    // Only accepted calls move the timestamp. With calls at 1000, 1400 and 1600 ms, 1400 is
    // rejected since 400 ≤ 500, and 1600 passes since 600 > 500.
    if (System.currentTimeMillis() - lastClickTime <= 500L) {
        return true
    }
    lastClickTime = System.currentTimeMillis()
    return false
}



fun Context.logAnalyticsEvent(eventName: String) {
    // Any exception from analytics is printed and swallowed, so callers never see a failure.
    try {
        FirebaseAnalytics.getInstance(this).logEvent(eventName, Bundle())
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun <T> Context.startActivityOf(activityClass: Class<T>) {
    startActivity(Intent(this, activityClass))
}

fun Context.openUrl(url: String) {
    Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(url)
        startActivity(this)
    }
}


fun Context.hasPermission(permission: String): Boolean {
    return androidx.core.content.ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}

/**
 * The extensions above in call form, ContextUtils.x(context, ...).
 */
object ContextUtils {
    fun logAnalyticsEvent(context: Context, eventName: String) = context.logAnalyticsEvent(eventName)

    fun isDoubleClick(context: Context) = context.isDoubleClick()

    fun <T> startActivityOf(context: Context, activityClass: Class<T>) = context.startActivityOf(activityClass)
}
