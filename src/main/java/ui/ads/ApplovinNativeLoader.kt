/*
 * Loads one AppLovin MAX native ad for an ad profile and exposes it through a FrameLayout that
 * callers get from getAdView. requestAd starts on the main dispatcher and defers to AdRequester,
 * whose callback runs startLoad; startLoad checks the unit ID and fill flag, then creates a
 * MaxNativeAdLoader wired to adListener. When a load succeeds, the listener destroys the
 * previously held ad, builds a layout matched to the media aspect ratio, renders into it, swaps it
 * into adContainer and notifies adLoadListener. Failures and clicks go to adLoadListener or click
 * hooks plus tracking, and hasAd reports whether the container currently holds a view.
 */
package ui.ads

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.calldorado.CalldoradoApplication
import com.calldorado.ad.AdClickTracker
import com.calldorado.ad.AdLoader
import com.calldorado.ad.data_models.AdProfileModel
import com.calldorado.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class ApplovinNativeLoader(context: Context, adProfileModel: AdProfileModel) :
    AdLoader(context, adProfileModel) {

    /**
     * Only written at onNativeAdLoaded, where removeAllViews runs before addView, so it holds at
     * most one ad view; hasAd reads its child count.
     */
    private val adContainer = FrameLayout(context)
    /**
     * Assigned only in startLoad, so the destroy and render calls in the listener rely on
     * startLoad having created it.
     */
    private lateinit var nativeAdLoader: MaxNativeAdLoader
    /**
     * The most recently loaded ad, kept so it can be destroyed through nativeAdLoader when a newer
     * ad arrives.
     */
    private var currentAd: MaxAd? = null

    override fun requestAd(context: Context) {

        // startLoad runs inside the lambda passed to AdRequester.requestAd, so whether and when
        // loading begins depends on that call.
        CoroutineScope(Dispatchers.Main).launch {
            AdRequester.requestAd(context) {
            Logger.log(TAG, "requestAd: requesting ad")
            startLoad(context)
            }
        }
    }

    private fun startLoad(context: Context) {

        // Both early exits report through connectError and return before any MaxNativeAdLoader is
        // created.
        if (adProfileModel.adunitID.isEmpty()) {
            adLoadListener.connectError("No ad unit ID for ApplovinNativeLoader")
            return
        }

        if (adProfileModel?.shouldFill() != true) {
            adLoadListener.connectError("Force no fill")
            return
        }


        // A new loader is created for each request, and the listener is attached before loadAd so
        // the result reaches adListener.
        nativeAdLoader = MaxNativeAdLoader(adProfileModel.adunitID, context)
        nativeAdLoader.setNativeAdListener(adListener)
        nativeAdLoader.loadAd()
    }

    private val adListener: MaxNativeAdListener = object : MaxNativeAdListener() {
        override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd?) {
            // Clean up any pre-existing native ad to prevent memory leaks.
            if (currentAd != null) {
                nativeAdLoader.destroy(currentAd)
            }

            // Starts as the view the SDK supplied; it is replaced by a freshly built view whenever
            // ad.nativeAd is non-null.
            var adView = nativeAdView

            // Add ad to the view.
            ad?.nativeAd?.let { applovinNativeAd ->
                var ratio = applovinNativeAd.mediaContentAspectRatio
                Logger.log(TAG, "onNativeAdLoaded: media content aspect ratio = $ratio")
                // When the SDK gives no usable ratio, height divided by width of the main image
                // drawable is used instead, e.g. 600 / 1000 = 0.6; any exception is printed and
                // the ratio keeps its previous value.
                if (ratio.isNaN() || ratio == 0f) {
                    try {
                        ratio = (applovinNativeAd.mainImage.drawable.intrinsicHeight.toFloat() / applovinNativeAd.mainImage.drawable.intrinsicWidth.toFloat())
                        Logger.log(TAG, "onNativeAdLoaded: aspect ratio is nan or 0f, intrinsic height = ${applovinNativeAd.mainImage.drawable.intrinsicHeight}")
                        Logger.log(TAG, "onNativeAdLoaded: aspect ratio is nan or 0f, intrinsic width = ${applovinNativeAd.mainImage.drawable.intrinsicWidth}")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A NaN or zero ratio is passed as 0f, which buildAdView sends to its default
                // layout branch.
                adView = if (ratio.isNaN() || ratio == 0f) buildAdView(0f)
                else buildAdView(ratio)

                nativeAdLoader.render(adView, ad)
            }

            val tvOpenLink = adView?.findViewById<TextView>(R.id.a2)
            // A click listener is set only when the lookup finds a TextView with that id.
            tvOpenLink?.setOnClickListener {
                openAdLink(context, it)
            }


            trackAdEvent(context, adProfileModel, "ad_loaded", "applovin_open_bidding", adProfileModel.adunitID, adProfileModel.placement.orEmpty())
            DebugToast.show(context, "onAdLoaded")
            // Stored after the earlier ad was destroyed above, so the next successful load
            // destroys this one.
            currentAd = ad

            CalldoradoApplication.getInstance(context).configs.adConfig.setAdNetworkName(currentAd?.networkName)

            // Old children are removed before adding, keeping a single ad view in the container.
            adContainer.removeAllViews()
            adContainer.setBackgroundColor(Color.WHITE)
            adContainer.addView(adView)
            // The listener is told only after the new view is in the container, so hasAd is true
            // by then.
            adLoadListener.onAdLoaded()

            // The detailed event is logged only when the app's ad config enables ad event logging.
            if (CalldoradoApplication.getInstance(context).configs.adConfig.isAdEventLoggingEnabled) {
                val adEvent = AdEvent(
                    "applovin_open_bidding",
                    "ad_success",
                    null,
                    null,
                    eventSource(),
                    hashCode()
                )
                logAdEvent(adEvent)
            }
        }

        override fun onNativeAdLoadFailed(adUnitId: String?, error: MaxError?) {
            super.onNativeAdLoadFailed(adUnitId, error)
            trackAdEvent(context, adProfileModel, "ad_failed", "applovin_open_bidding", adProfileModel.adunitID.orEmpty(), adProfileModel.placement)
            // A null error still reaches connectError, with the message "Unknown".
            val errorMsg = error?.message ?: "Unknown"
            adLoadListener.connectError(errorMsg)
            DebugToast.show(
                context,
                "onAdFailedToLoad#" + error?.code + "#" + error?.message
            )

            if (CalldoradoApplication.getInstance(context).configs.adConfig.isAdEventLoggingEnabled) {
                val adEvent = AdEvent(
                    "applovin_open_bidding",
                    "ad_failed",
                    error?.code,
                    error?.message,
                    eventSource(),
                    hashCode()
                )
                logAdEvent(adEvent)
            }
        }

        override fun onNativeAdClicked(ad: MaxAd) {
            super.onNativeAdClicked(ad)
            // Clicks are forwarded to the global click tracker, the loader's own onAdClick hook,
            // and both tracking calls.
            AdClickTracker.onAdClicked(CalldoradoApplication.getInstance(context))
            notifyAdClicked()
            trackAdClick(context, adProfileModel, "applovin_open_bidding", adProfileModel.adunitID.orEmpty(), adProfileModel.placement)
            reportAdClick(context, "applovin_open_bidding")
            if (CalldoradoApplication.getInstance(context).configs.adConfig.isAdEventLoggingEnabled) {
                val adEvent = AdEvent(
                    "applovin_open_bidding",
                    "ad_click",
                    null,
                    null,
                    eventSource(),
                    hashCode()
                )
                logAdEvent(adEvent)
            }
        }

        private fun openAdLink(
            context: Context,
            view: View
        ) {
            // The page opens with ACTION_VIEW, and FLAG_ACTIVITY_NEW_TASK is added because the
            // context need not be an Activity; any failure to start it is printed and ignored.
            try {
                val url = "https://www.applovin.com"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun hasAd() = adContainer.childCount > 0

    override fun getAdView(): ViewGroup = adContainer

    private fun notifyAdClicked() {
        onAdClick()
    }

    /**
     * Chooses a layout from the ratio and pins the media view to that ratio. If roundToInt throws,
     * rounded stays 0.0 and the default layout is used.
     */
    private fun buildAdView(adViewRatio: Float): MaxNativeAdView {
        var rounded = 0.0
        try {
            // Rounds to three decimals: 0.5625 becomes 562.5, then 563, then 0.563, which falls in
            // the 0.001..0.699 branch.
            rounded = (adViewRatio * 1000.0).roundToInt() / 1000.toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }


        Logger.log(TAG, "getDynamicAdViewFromRation: rounded ratio = $rounded")

        // After rounding, no value lies strictly between 1.2 and 1.201 or between 0.699 and 0.7,
        // so the ranges leave no gaps; 0, values above 1.4 and values of 1.4 rounded up all take
        // the default layout.
        val layoutRes = when {
            (rounded in 1.201..1.4) -> {
                Logger.log(TAG, "getDynamicAdViewFromRation: template 1.3")
                R.layout.p
            }
            (rounded in 0.7..1.2) -> {
                Logger.log(TAG, "getDynamicAdViewFromRation: template 1")
                R.layout.o
            }
            (rounded in 0.001..0.699) -> {
                Logger.log(TAG, "getDynamicAdViewFromRation: template 0.5")
                R.layout.n
            }
            else -> {
                Logger.log(TAG, "getDynamicAdViewFromRation: template default, 1.91")
                R.layout.m
            }
        }

        // The same view ids are bound whichever of the four layouts was chosen.
        val binder = MaxNativeAdViewBinder.Builder(layoutRes)
            .setOptionsContentViewGroupId(R.id.m)
            .setTitleTextViewId(R.id.m3)
            .setBodyTextViewId(R.id.A)
            .setAdvertiserTextViewId(R.id.n)
            .setIconImageViewId(R.id.u1)
            .setMediaContentViewGroupId(R.id.X1)
            .setCallToActionButtonId(R.id.X0)
            .build()

        val container = MaxNativeAdView(binder, context)

        // The rounded value is written as text, e.g. "0.563", into the media container's
        // ConstraintLayout dimensionRatio.
        container.findViewById<LinearLayout>(R.id.X1)
            .let {
                val params = it.layoutParams as? ConstraintLayout.LayoutParams
                params?.dimensionRatio = rounded.toString()
                it.layoutParams = params
            }

        return container
    }

    companion object {
        private const val TAG = "ApplovinNativeLoader"
    }
}
