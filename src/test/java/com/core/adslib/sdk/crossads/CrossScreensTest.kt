/*
 * Covers the cross-promotion flow: stored cross data read back, each slot resolved to its entity,
 * the cross home screen with its exit dialog, popup and more-apps list, and the two rate-dialog
 * entry points. Each test resets the library's static state first, and the data-driven tests store
 * crossData before anything reads it. Dialogs are found through ShadowDialog.getLatestDialog, so a
 * dialog is dismissed before the next one is opened and checked.
 */
package com.core.adslib.sdk.crossads

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.core.adslib.sdk.CrossAdManagerUtils
import com.core.adslib.sdk.crossData
import com.core.adslib.sdk.idleMain
import com.core.adslib.sdk.openbeta.AdsTestUtils
import com.core.adslib.sdk.openbeta.BaseOpenApplication
import com.core.adslib.sdk.rate.FiveStarsDialog
import com.core.adslib.sdk.resetCoreState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseOpenApplication::class)
class CrossScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = resetCoreState()

    @Test
    fun storedCrossDataRoundTripsAndEachSlotResolvesItsEntity() {
        CrossUtils.storeDataInfo(app, crossData())
        val stored = CrossUtils.getDataInfo(app)
        // The entity list survives the store and read in its original order.
        assertEquals(listOf(1, 2, 3), stored.adsdata.map { it.id })
        assertEquals("com.example.two", stored.adsdata[1].appId)

        val cross = CrossAdManagerUtils.init(app)
        // Each slot number picks the entity with that id: banner 1, home native 2, other native 3,
        // exit 3.
        assertEquals(1, cross.crossBannerHome.id)
        assertEquals(2, cross.crossNativeHome.id)
        assertEquals(3, cross.crossNativeOther.id)
        assertEquals(3, cross.crossExitHome.id)
        // homeList 2, 9, 1 resolves to 2 then 1, because no entity has id 9.
        assertEquals(listOf(2, 1), cross.crossIconHome.map { it.id })
        assertEquals(listOf(3), cross.crossMoreApp.map { it.id })
    }

    @Test
    fun theCrossScreensAndDialogsOpenWithTheirViews() {
        CrossUtils.storeDataInfo(app, crossData())
        val home = Robolectric.buildActivity(ActivityCrossHomeTest::class.java).setup().get()
        idleMain()
        // The home native view shows "App 2", since homeNative is 2.
        assertEquals("App 2", home.findViewById<View>(resources.AppIds.cross_native_view)
            .findViewById<TextView>(w4.AppIds.tvHeadline).text.toString())
        val more = home.findViewById<View>(resources.AppIds.btn_cross_more)
        assertEquals(View.VISIBLE, more.visibility)

        home.findViewById<View>(resources.AppIds.btn_show_exit).performClick()
        val exit = ShadowDialog.getLatestDialog()
        assertTrue(exit.isShowing)
        assertEquals(View.VISIBLE, exit.findViewById<View>(resources.AppIds.cross_exit_view).visibility)
        // The exit dialog is dismissed first, so the next getLatestDialog call returns the popup.
        exit.dismiss()
        home.findViewById<View>(resources.AppIds.btn_show_popup).performClick()
        val popup = ShadowDialog.getLatestDialog()
        assertTrue(popup.isShowing)
        popup.findViewById<View>(w4.AppIds.ivClose).performClick()
        assertFalse(popup.isShowing)

        more.performClick()
        val started = shadowOf(home).nextStartedActivity
        // The more button starts ActivityCrossMoreList, which is then built from that very intent.
        assertEquals(ActivityCrossMoreList::class.java.name, started.component!!.className)
        val list = Robolectric.buildActivity(ActivityCrossMoreList::class.java, started).setup().get()
        assertNotNull(list.findViewById<View>(resources.AppIds.cross_more_view))
    }

    @Test
    fun theRateDialogChoicesRateOrMailAsTheirCodeSays() {
        // ActivityCrossMoreList serves only as a host screen for the rate dialog.
        val activity = Robolectric.buildActivity(ActivityCrossMoreList::class.java).setup().get()
        FiveStarsDialog.forceShowDialogRateApp(activity, 0, "support@example.com", "Feedback")
        var dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Choosing "not good" before OK is expected to start a chooser and to close the dialog.
        dialog.findViewById<View>(w4.AppIds.viewNotGood).performClick()
        dialog.findViewById<View>(w4.AppIds.tvOk).performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
        assertFalse(dialog.isShowing)

        FiveStarsDialog.forceShowDialogRateApp(activity, 0, "support@example.com", "Feedback")
        dialog = ShadowDialog.getLatestDialog()
        // OK without that choice opens the store page for the app's own package and marks rating
        // as disabled.
        dialog.findViewById<View>(w4.AppIds.tvOk).performClick()
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(AdsTestUtils.isRateAppDisable(activity))
    }

    @Test
    fun neverKeepsTheCounterDrivenRateDialogAway() {
        val activity = Robolectric.buildActivity(ActivityCrossMoreList::class.java).setup().get()
        FiveStarsDialog.showDialogRateApp(activity, 1, "support@example.com", "Feedback")
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(w4.AppIds.tvNever).performClick()
        FiveStarsDialog.showDialogRateApp(activity, 1, "support@example.com", "Feedback")
        // After Never, a second counter-driven call shows no new dialog, so the latest dialog is
        // still the first one.
        assertSame(dialog, ShadowDialog.getLatestDialog())
    }
}
