/*
 * Tests where the rate dialog leads, opening it through MainActivity's rate button under
 * Robolectric and rating by setting the bar and clicking rate. Four stars start a market details
 * view for the app's own package and close the dialog; five stars fall back to the web details
 * page when no app handles the market link. Three stars start a chooser around a mail intent and
 * close the dialog, and no thanks stores RATE_NO_THANKS as true and closes it.
 */
package app.dialog

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.RatingBar
import app.prefs.PreferenceUtils
import com.cyvara.screenrecorder.videorecorder.R
import com.cyvara.screenrecorder.videorecorder.activity.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The rate dialog as the home screen's rate button opens it; 4 stars is the lowest store rating. */
@RunWith(RobolectricTestRunner::class)
class RateDialogTest {

    /**
     * Builds and resumes a fresh MainActivity and drains the main looper so the dialog is shown;
     * the cast fails if the latest dialog is not a RateDialog.
     */
    private fun open(): Pair<MainActivity, RateDialog> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btnRate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to ShadowDialog.getLatestDialog() as RateDialog
    }

    /**
     * Sets the stars directly on the bar, then clicks rate, so the dialog acts on that value.
     */
    private fun RateDialog.rate(stars: Float) {
        findViewById<RatingBar>(R.id.ratingBarFeed).rating = stars
        findViewById<View>(R.id.tvRate).performClick()
    }

    @Test
    fun fourStarsOpenTheStorePage() {
        val (activity, dialog) = open()
        dialog.rate(4f)
        // Robolectric records this start even though nothing is registered to handle a market
        // link, because activity checks are off by default.
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${activity.packageName}", store.dataString)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun withoutAStoreAppTheWebPageOpens() {
        val (activity, dialog) = open()
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}"))
        // With checks on, starting an intent nothing resolves fails, so the market link is refused
        // and only the web details page, given a handler here, can start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        shadowOf(activity.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "org.example.browser"; name = "Browser" }
        })
        dialog.rate(5f)
        assertEquals(web.data, shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun threeStarsOpenTheFeedbackMailChooser() {
        val (activity, dialog) = open()
        dialog.rate(3f)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps a SEND intent whose selector carries a mailto URI, so only mail apps
        // are offered while the SEND intent keeps the extras.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("mailto", mail.selector!!.data!!.scheme)
        assertArrayEquals(arrayOf("feedback@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun noThanksIsRememberedAndCloses() {
        val (activity, dialog) = open()
        dialog.findViewById<View>(R.id.tvNoThanks).performClick()
        // Read with a false default, so a missing key fails the check.
        assertTrue(PreferenceUtils.loadBoolean(activity, "RATE_NO_THANKS", false))
        assertFalse(dialog.isShowing)
    }
}
