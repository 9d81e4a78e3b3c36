/*
 * Robolectric tests of the app's entry path: the launcher's routing on first and later opens,
 * onboarding through the overlay permission, the splash screen's exit, and the home screen's tabs
 * and buttons. Each test builds its activity with Robolectric and reads what it started through
 * the shadow's queue of started intents. The onboarding state lives in the IS_FIRST_OPEN boolean
 * pref, which the tests set or read through SharePrefenceUtils.
 */
package com.cyvara.screenrecorder.videorecorder

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.viewpager.widget.ViewPager
import adapters.TabPagerAdapter
import app.dialog.LanguageDialog
import app.dialog.RateDialog
import app.ui.ScreenshotFragment
import app.ui.VideosFragment
import com.core.adslib.sdk.crossads.SharePrefenceUtils
import com.cyvara.screenrecorder.videorecorder.activity.FirstActivity
import com.cyvara.screenrecorder.videorecorder.activity.MainActivity
import com.cyvara.screenrecorder.videorecorder.activity.RecordSettingActivity
import com.cyvara.screenrecorder.videorecorder.activity.RequestActivity
import com.cyvara.screenrecorder.videorecorder.activity.SplashActivity
import com.cyvara.screenrecorder.videorecorder.activity.TrashActivity
import com.cyvara.screenrecorder.videorecorder.privacy.PermissionActivity
import com.cyvara.screenrecorder.videorecorder.service.ScreenRecorderService
import com.google.android.material.tabs.TabLayout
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
import org.robolectric.shadows.ShadowSettings
import java.security.Permission
import java.time.Duration

/**
 * The start: launcher routing, onboarding, the splash check and the home screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Takes the next queued intent the activity started; it returns null once none is left, which
     * is what ends the generateSequence collections below.
     */
    private fun startedBy(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun launcherOpensOnboardingOnFirstOpen() {
        val activity = Robolectric.buildActivity(FirstActivity::class.java).setup().get()
        // With no IS_FIRST_OPEN stored, the launcher routes to the permission screen.
        assertEquals(PermissionActivity::class.java.name, startedBy(activity).component?.className)
    }

    @Test
    fun launcherOpensSplashOnceOnboarded() {
        // Storing false marks onboarding as done, so the launcher goes straight to the splash
        // screen and finishes itself.
        SharePrefenceUtils.putBooleanPref(RuntimeEnvironment.getApplication(), "IS_FIRST_OPEN", false)
        val activity = Robolectric.buildActivity(FirstActivity::class.java).setup().get()
        assertEquals(SplashActivity::class.java.name, startedBy(activity).component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun grantingOverlayEndsOnboardingAtSplash() {
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.grantPermissionButton).performClick()
        val settings = startedBy(activity)
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.action)
        // The permission is granted before the result is delivered, so the screen sees it when
        // handling the return from settings.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        // Every started intent is collected, because the screen may start more than one; the test
        // only needs the splash screen among them.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), SplashActivity::class.java.name in started)
        assertFalse(SharePrefenceUtils.getBooleanPref(activity, "IS_FIRST_OPEN", true))
    }

    @Test
    fun overlayGrantedDuringThePollReopensOnboardingOnce() {
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        ShadowSettings.setCanDrawOverlays(true)
        // One second of looper time lets the screen's permission poll see the grant; the test
        // expects exactly one restart of the permission screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(listOf(PermissionActivity::class.java.name), started)
    }

    @Test
    fun splashQuitsUnderThisPackage() {
        val previous = System.getSecurityManager()
        // The manager turns System.exit into a SecurityException that carries the status;
        // checkPermission is a no-op, so installing and restoring the manager is not refused.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        val controller = Robolectric.buildActivity(SplashActivity::class.java)
        val quit = try {
            controller.create()
            null
        } catch (e: SecurityException) {
            e.message
        } finally {
            // The previous manager is restored even if create throws something else, so later
            // tests run normally.
            System.setSecurityManager(previous)
        }
        // Creating the splash screen is expected to call exit with status 0 and leave the activity
        // finishing.
        assertEquals("exit 0", quit)
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun mainShowsItsTabsAndOpensItsEntries() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(
            listOf(activity.getString(R.string.videos), activity.getString(R.string.screenshot)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
        val pages = activity.findViewById<ViewPager>(R.id.viewPager).adapter as TabPagerAdapter
        assertTrue(pages.getItem(0) is VideosFragment && pages.getItem(1) is ScreenshotFragment)

        // Clicks a button and returns the intent it started, taken off the queue so the next check
        // sees only its own intent.
        fun open(id: Int): Intent {
            activity.findViewById<View>(id).performClick()
            return startedBy(activity)
        }
        open(R.id.btnRecord).let {
            assertEquals(RequestActivity::class.java.name, it.component?.className)
            // Record starts RequestActivity with the record action; screenshot reuses the same
            // route with its own action.
            assertEquals(ScreenRecorderService.ACTION_RECORD, it.action)
        }
        assertEquals(ScreenRecorderService.ACTION_SCREENSHOT, open(R.id.btnScreenshot).action)
        assertEquals(RecordSettingActivity::class.java.name, open(R.id.btnSettings).component?.className)
        assertEquals(TrashActivity::class.java.name, open(R.id.btnTrash).component?.className)
        // Language and rate open dialogs rather than screens, so they are checked through the
        // latest dialog.
        activity.findViewById<View>(R.id.btnLanguage).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is LanguageDialog)
        activity.findViewById<View>(R.id.btnRate).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is RateDialog)
    }
}
