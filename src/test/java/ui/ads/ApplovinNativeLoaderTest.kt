/*
 * Tests ApplovinNativeLoader through load, which records each listener callback as a string in
 * events, in call order, so a test compares the whole list. A filled request gets the ad queued
 * with MaxNativeAdLoader.fillNextLoad. template reads the tag on the root of the layout placed
 * inside the MaxNativeAdView, which names the layout chosen for the ad's aspect ratio.
 */
package ui.ads

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.os.Looper
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import org.robolectric.RuntimeEnvironment
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.calldorado.ad.AdLoader
import com.calldorado.ad.data_models.AdProfileModel
import com.calldorado.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ApplovinNativeLoaderTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Collects events across every load in one test; JUnit builds a new instance for each test, so
     * the list starts empty.
     */
    private val events = mutableListOf<String>()

    /** Plays the SDK's part: sets the listener, requests the ad and runs the main thread. */
    private fun load(profile: AdProfileModel, fill: MaxAd? = null): ApplovinNativeLoader {
        val loader = ApplovinNativeLoader(context, profile)
        loader.setAdLoadListener(object : AdLoader.AdLoadListener {
            override fun onAdLoaded() { events += "loaded" }
            override fun connectError(error: String) { events += "error: $error" }
            override fun onAdClicked() { events += "clicked" }
        })
        // Without a queued ad the request goes unfilled.
        if (fill != null) MaxNativeAdLoader.fillNextLoad(fill)
        loader.requestAd(context)
        // Callbacks are posted to the main looper, and idle runs them before the loader is
        // returned.
        shadowOf(Looper.getMainLooper()).idle()
        return loader
    }

    private fun ad(ratio: Float, image: MaxNativeAd.MaxNativeAdImage? = null) =
        MaxAd("applovin", MaxNativeAd(ratio, image))

    /**
     * Assumes the hierarchy adView, then MaxNativeAdView, then the layout root; the casts fail on
     * a loader that holds no ad.
     */
    private fun template(loader: ApplovinNativeLoader): Any? =
        (loader.adView.getChildAt(0) as MaxNativeAdView).getChildAt(0).tag

    @Test
    fun aRequestThatCannotFillReportsConnectError() {
        // In order: an empty unit id fails before any request, a profile whose flag is false
        // forces a no-fill, and a valid profile with nothing queued gets "No Fill".
        val loaders = listOf(
            load(AdProfileModel("", "call", true)),
            load(AdProfileModel("unit", "call", false)),
            load(AdProfileModel("unit", "call", true)),
        )
        assertEquals(
            listOf("error: No ad unit ID for ApplovinNativeLoader", "error: Force no fill", "error: No Fill"),
            events
        )
        assertTrue(loaders.none { it.hasAd() })
    }

    @Test
    fun aFillShowsTheMaxViewAndItsClickGoesToTheSdk() {
        val loader = load(AdProfileModel("unit", "call", true), ad(1.0f))

        assertEquals(listOf("loaded"), events)
        assertTrue(loader.hasAd())
        assertEquals("1", template(loader))

        // The click is reported once, after the load event.
        loader.adView.findViewById<android.view.View>(R.id.X0).performClick()
        assertEquals(listOf("loaded", "clicked"), events)
    }

    @Test
    fun theAspectRatioPicksTheTemplateAndPinsTheMedia() {
        // Pairs of ratio and expected template: 1.4 falls to "1.3" and 0.7 falls to "1", while
        // exact values keep their own template.
        val cases = listOf(1.3f to "1.3", 1.4f to "1.3", 1.0f to "1", 0.7f to "1", 0.5f to "0.5", 1.91f to "1.91")
        for ((ratio, expected) in cases) {
            // A null second profile field still lets the ad fill. The message names the ratio that
            // failed.
            assertEquals("ratio $ratio", expected, template(load(AdProfileModel("unit", null, true), ad(ratio))))
        }

        // No ratio from the SDK: height/width of the main image, 500/1000, picks the 0.5 template.
        val image = ShapeDrawable().apply { intrinsicWidth = 1000; intrinsicHeight = 500 }
        val loader = load(AdProfileModel("unit", null, true), ad(Float.NaN, MaxNativeAd.MaxNativeAdImage(image)))
        assertEquals("0.5", template(loader))
        val media = loader.adView.findViewById<LinearLayout>(R.id.X1)
        // The layout's media view is pinned with dimensionRatio to the same string as the chosen
        // template.
        assertEquals("0.5", (media.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio)

        // No ratio and no image: the default template.
        assertEquals("1.91", template(load(AdProfileModel("unit", null, true), ad(0f))))
    }
}
