/*
 * Tests the language dialog under Robolectric by building MainActivity, clicking its language
 * button and working with the latest shown dialog. A test picks a row, then save clicks Save and
 * runs the main looper for a second with a security manager that turns System.exit into a
 * SecurityException, so the test can see whether a restart ended the process. Choosing another
 * language must store its code under the locale key, close the dialog, start SplashActivity with
 * the task cleared and exit; saving the already stored language only closes it.
 */
package app.dialog

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.prefs.PreferenceUtils
import com.cyvara.screenrecorder.videorecorder.R
import com.cyvara.screenrecorder.videorecorder.activity.MainActivity
import com.cyvara.screenrecorder.videorecorder.activity.SplashActivity
import com.cyvara.screenrecorder.videorecorder.activity.WebviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.security.Permission
import java.time.Duration

/** The language dialog as the home screen's language button opens it. */
@RunWith(RobolectricTestRunner::class)
class LanguageDialogTest {

    /**
     * Builds and resumes a fresh MainActivity and drains the main looper so the dialog is shown;
     * the cast fails if the latest dialog is not a LanguageDialog.
     */
    private fun open(): Pair<MainActivity, LanguageDialog> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btnLanguage).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to ShadowDialog.getLatestDialog() as LanguageDialog
    }

    /** A row of the list, laid out tall enough for all twelve. */
    private fun LanguageDialog.row(position: Int): View {
        val list = findViewById<RecyclerView>(R.id.rvLanguage)
        // An exact 600 by 4000 size makes the list bind every row, so any of the twelve positions
        // has a view holder; an unbound position would return null and the !! would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Saves, then lets the delayed restart run; returns how the process was asked to end, if it was. */
    private fun LanguageDialog.save(): String? {
        // Save is clicked before the manager is installed; the exit only happens once the looper
        // runs the delayed restart below.
        findViewById<View>(R.id.tvSave).performClick()
        val previous = System.getSecurityManager()
        // checkPermission does nothing so all other operations stay allowed; only checkExit
        // throws, with the status in its message.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        return try {
            // If the restart calls System.exit, the SecurityException comes out of this call,
            // possibly wrapped in another exception.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            null
        } catch (e: Exception) {
            // Walks the cause chain to the first SecurityException and returns its message, so
            // exit status 0 gives "exit 0"; any other failure is rethrown unchanged.
            generateSequence<Throwable>(e) { it.cause }.firstOrNull { it is SecurityException }?.message ?: throw e
        } finally {
            // Restored in finally so the throwing manager never stays in place for the next test.
            System.setSecurityManager(previous)
        }
    }

    /**
     * Starts a new activity of the given class and returns the language of its first configured
     * locale, showing what a restarted screen would use.
     */
    private fun localeOf(screen: Class<out android.app.Activity>) =
        Robolectric.buildActivity(screen).setup().get().resources.configuration.locales[0].language

    @Test
    fun savingAnotherLanguageRestartsInIt() {
        val (activity, dialog) = open()
        // With nothing stored, row 0 is the one shown as selected.
        assertEquals(12, dialog.findViewById<RecyclerView>(R.id.rvLanguage).adapter!!.itemCount)
        assertTrue(dialog.row(0).findViewById<View>(R.id.cb_selected_language).isEnabled)
        dialog.row(3).findViewById<View>(R.id.ll_item_change_language).performClick() // Français
        assertEquals("exit 0", dialog.save())
        assertFalse(dialog.isShowing)
        assertEquals("fr", PreferenceUtils.loadString(activity, "locale", ""))
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component?.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals(listOf("fr", "fr"), listOf(localeOf(MainActivity::class.java), localeOf(WebviewActivity::class.java)))
    }

    @Test
    fun savingTheStoredLanguageOnlyCloses() {
        val (activity, dialog) = open()
        // Null means the looper ran without any exit; nothing starts and the locale key stays
        // absent, as the null default read shows.
        assertNull(dialog.save())
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(PreferenceUtils.loadString(activity, "locale", null))
    }

    @Test
    fun defaultEntrySavesNoCodeAndFollowsTheSystem() {
        // Stores fr before the dialog opens, so row 3 starts selected and picking row 0 counts as
        // a change that triggers the restart.
        PreferenceUtils.saveString(RuntimeEnvironment.getApplication(), "locale", "fr")
        val (activity, dialog) = open()
        assertTrue(dialog.row(3).findViewById<View>(R.id.cb_selected_language).isEnabled)
        dialog.row(0).findViewById<View>(R.id.ll_item_change_language).performClick()
        assertEquals("exit 0", dialog.save())
        // The default row stores an empty string rather than leaving the key absent, and a new
        // MainActivity then falls back to en.
        assertEquals("", PreferenceUtils.loadString(activity, "locale", null))
        assertEquals("en", localeOf(MainActivity::class.java))
    }
}
