/*
 * Exercises AdManager from a bare ad screen under BaseOpenApplication: banner and native slots,
 * the cross-promotion fallback, interstitial popups, and the rules that hold ads back. Every test
 * starts from resetCoreState, which leaves test mode on, no fill and no cross data, then builds a
 * new screen and manager. Tests turn on fill, or store data and prefs, before the manager call
 * they check. Popup outcomes are read as the ordered callback names that PopupEvents records,
 * after the main looper has run the posted load and show steps.
 */
package com.core.adslib.sdk

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.core.adslib.sdk.crossads.CrossUtils
import com.core.adslib.sdk.openbeta.AdsTestUtils
import com.core.adslib.sdk.openbeta.AppOpenManager
import com.core.adslib.sdk.openbeta.BaseOpenApplication
import com.core.adslib.sdk.viewcustom.OneBannerContainer
import com.core.adslib.sdk.viewcustom.OneNativeSmallContainer
import com.core.support.baselib.AppPrefs
import com.cyvara.screenrecorder.videorecorder.R
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseOpenApplication::class)
class AdManagerTest {

    private lateinit var activity: AdsTestActivity
    private lateinit var adManager: AdManager

    @Before
    fun setUp() {
        // Reset runs before the screen is built, so neither the screen nor the manager sees prefs,
        // singletons or the last-show time left by an earlier test.
        resetCoreState()
        activity = Robolectric.buildActivity(AdsTestActivity::class.java).setup().get()
        adManager = AdManager(activity, activity.lifecycle, null, "AdsTestActivity")
    }

    /**
     * Fills a fresh banner container through the manager and drains the main looper, so posted
     * load results are in place before the caller asserts.
     */
    private fun banner(): OneBannerContainer {
        val container = OneBannerContainer(activity, null)
        adManager.initBannerOther(container, container.frameContainer)
        idleMain()
        return container
    }

    /**
     * Cross views are shown or hidden through the parent view found under this id, so visibility
     * is checked there.
     */
    private fun crossParent(view: View) = view.findViewById<View>(w4.AppIds.crossViewParent)

    @Test
    fun withNoFillAndNoCrossDataTheAdSlotsShowNothing() {
        val container = banner()
        assertEquals(0, container.frameContainer.childCount)
        assertEquals(View.GONE, crossParent(container.crossBannerView).visibility)

        val native = OneNativeSmallContainer(activity, null)
        adManager.initNativeTopHome(native, R.layout.layout_adsnative_google_small)
        idleMain()
        // The native container still holds one child, while the cross view inside it stays hidden.
        assertEquals(1, native.childCount)
        assertEquals(View.GONE, crossParent(native.crossNativeViewSmall).visibility)
    }

    @Test
    fun storedCrossDataShowsInTheBannerAndItsClickOpensTheStore() {
        CrossUtils.storeDataInfo(activity, crossData())
        // Slots are resolved from the stored data; homeBanner = 1 selects entity 1, named "App 1",
        // whose appId is com.example.one.
        CrossAdManagerUtils.init(activity)
        val cross = banner().crossBannerView
        assertEquals(View.VISIBLE, crossParent(cross).visibility)
        assertEquals("App 1", cross.findViewById<TextView>(w4.AppIds.tvHeadline).text.toString())
        assertEquals("Install", cross.findViewById<TextView>(w4.AppIds.tvActionCall).text.toString())

        // Clicking the call-to-action is expected to open a store VIEW intent built from entity
        // 1's appId.
        cross.findViewById<View>(w4.AppIds.tvActionCall).performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("market://details?id=com.example.one", opened.dataString)
    }

    @Test
    fun everyPopupPathWithoutAnAdClosesSoTheScreenMovesOn() {
        val events = PopupEvents()
        // With no fill, each of the three show paths is expected to report only close, so the
        // calling screen still continues.
        adManager.initPopupInApp("")
        idleMain()
        adManager.showPopupInappWithCacheFAN(events)
        adManager.showPopInAppEditor(events)
        adManager.showPopupInApp(true, true, events)
        assertEquals(listOf("close", "close", "close"), events.events)
    }

    @Test
    fun anInterstitialThatFailedToLoadIsLoadedAgainWhenAskedFor() {
        val events = PopupEvents()
        adManager.initPopupInApp("")
        idleMain()
        // Fill is turned on only after the first load has run without it, so the first ask finds
        // no ad.
        MobileAds.setTestFill(true)
        adManager.showPopupInApp(true, true, events)
        idleMain()
        adManager.showPopupInApp(true, true, events)
        shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(5))
        // The first ask reports close at once; with fill now on, the second ask opens the ad, then
        // reports close and then preload.
        assertEquals(listOf("close", "opened", "close", "preload"), events.events)
    }

    /** Loads a filled interstitial and asks for it from the screen's save path. */
    private fun showFilledPopup(events: PopupEvents) {
        // Fill is set before initPopupInApp so that its first load gets an ad.
        MobileAds.setTestFill(true)
        adManager.initPopupInApp("")
        idleMain()
        adManager.showPopupInappWithCacheFAN(events)
    }

    @Test
    fun aFilledInterstitialCountsDownInTheLoadingDialogThenShowsAndClosesOnDismissal() {
        val events = PopupEvents()
        showFilledPopup(events)
        // After 10 ms the loading dialog is up and shows the count 4, and the listener has heard
        // nothing yet.
        shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(10))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Loading ads ( 4 )", dialog.findViewById<TextView>(w4.AppIds.TV_CONTENT_ADS).text.toString())
        assertTrue(events.events.isEmpty())

        // Five seconds covers the rest of the countdown and the ad's display and dismissal.
        shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(5))
        assertFalse(dialog.isShowing)
        assertEquals(listOf("opened", "close", "preload"), events.events)
        // Showing an ad stores the last-show time, which is the value the time-gap test sets by
        // hand.
        assertTrue(AppOpenManager.getLastTimeShowAds() > 0)
    }

    @Test
    fun withinTheTimeGapAfterAnAdTheInterstitialIsNotShown() {
        // A last-show time of now puts the request inside the gap, so the filled ad is skipped and
        // only close is reported.
        AppOpenManager.setLastTimeShowAds(System.currentTimeMillis())
        val events = PopupEvents()
        showFilledPopup(events)
        shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(5))
        assertEquals(listOf("close"), events.events)
    }

    @Test
    fun aPurchaserGetsNoAds() {
        assertFalse(AdsTestUtils.isInAppPurchase(activity))
        // After the purchase flag is set, the test expects stored cross data and fill to give no
        // banner child, a hidden cross view and a popup that only closes.
        AdsTestUtils.setInAppPurchase(activity, true)
        CrossUtils.storeDataInfo(activity, crossData())
        CrossAdManagerUtils.init(activity)
        MobileAds.setTestFill(true)

        val container = banner()
        assertEquals(0, container.frameContainer.childCount)
        assertEquals(View.GONE, crossParent(container.crossBannerView).visibility)
        val events = PopupEvents()
        showFilledPopup(events)
        shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(5))
        assertEquals(listOf("close"), events.events)
    }

    @Test
    fun theConfiguredFlagsTurnSlotsOnAndOff() {
        // With test mode off, the slots follow the stored flag_ads_10 list; the test expects a 0
        // in the second of its nine values to keep this banner empty.
        AdsTestUtils.setIsAdsTest(false)
        MobileAds.setTestFill(true)
        AppPrefs.getInstance(activity).storeString("flag_ads_10", "1,0,1,1,1,1,1,1,1")
        assertEquals(0, banner().frameContainer.childCount)

        AppPrefs.getInstance(activity).storeString("flag_ads_10", "1,1,1,1,1,1,1,1,1")
        val shown = banner().frameContainer
        // With every flag at 1, the banner holds exactly one child, a real AdView.
        assertEquals(1, shown.childCount)
        assertTrue(shown.getChildAt(0) is AdView)
    }

    @Test
    fun theClickCapHoldsAdsUntilItsResetWindowHasPassed() {
        val prefs = AppPrefs.getInstance(activity)
        // Stores the current server time, a reset time of now and a click count equal to the cap,
        // so the cap is in force.
        prefs.storeString("time_server_local", AdsTestUtils.getTime_server_current(activity))
        prefs.storeLong("time_reset_click_local", System.currentTimeMillis())
        prefs.storeInt("count_click_local", AdsTestUtils.getCount_click_ads(activity))
        // The manager is built again after the click prefs are stored.
        adManager = AdManager(activity, activity.lifecycle, null, "AdsTestActivity")
        val capped = PopupEvents()
        showFilledPopup(capped)
        shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(5))
        assertEquals(listOf("close"), capped.events)

        // A reset time 11 minutes back is past the reset window, so the click check passes again
        // and the filled ad shows.
        prefs.storeLong("time_reset_click_local", System.currentTimeMillis() - 11 * 60_000L)
        adManager = AdManager(activity, activity.lifecycle, null, "AdsTestActivity")
        assertTrue(AdsTestUtils.isCheckCountClickAvaiable(activity))
        val reset = PopupEvents()
        showFilledPopup(reset)
        shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(5))
        assertEquals(listOf("opened", "close", "preload"), reset.events)
    }
}
