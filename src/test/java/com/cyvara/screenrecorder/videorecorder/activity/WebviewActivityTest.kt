/*
 * Starts WebviewActivity with no extras. getActivityInfo throws if the activity is not declared in
 * the manifest, and the WebView must have loaded no URL at all.
 */
package com.cyvara.screenrecorder.videorecorder.activity

import android.webkit.WebView
import com.cyvara.screenrecorder.videorecorder.R
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebviewActivityTest {

    @Test
    fun opensDeclaredAndLoadsNothing() {
        val activity = Robolectric.buildActivity(WebviewActivity::class.java).setup().get()
        activity.packageManager.getActivityInfo(activity.componentName, 0)
        assertNull(shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
