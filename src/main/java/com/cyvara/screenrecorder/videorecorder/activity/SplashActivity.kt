/*
 * Splash screen that applies the saved locale and goes fullscreen with a 0-100 progress bar. When
 * AdsTestUtils.isInAppPurchase is true, it hides the ads notice and calls proceedIfReady at once;
 * otherwise it hands the bar to initProgressBar.
 */
package com.cyvara.screenrecorder.videorecorder.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import app.base.SplashActivity2
import app.ids.ViewIds
import app.prefs.LocaleUtils
import app.util.ViewUtils
import com.core.adslib.sdk.openbeta.AdsTestUtils
import com.cyvara.screenrecorder.videorecorder.R

@SuppressLint("CustomSplashScreen")
class SplashActivity : SplashActivity2() {

    override fun attachBaseContext(context: Context) {
        // Wrapping the context before super makes this activity's resources resolve through what
        // LocaleUtils.applyLocale returns.
        super.attachBaseContext(LocaleUtils.applyLocale(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        initViews()

        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // The max is set before the bar goes to initProgressBar, so progress values there are read
        // on a 0-100 scale.
        findViewById<ProgressBar>(ViewIds.progressBar).max = 100
        findViewById<ProgressBar>(ViewIds.progressBar).isIndeterminate = false

        if (AdsTestUtils.isInAppPurchase(this)) {
            val tvContainAds = findViewById<TextView>(ViewIds.tvContainAds)
            ViewUtils.hide(tvContainAds)
            proceedIfReady()
        } else {
            initProgressBar(findViewById(ViewIds.progressBar))
        }
    }

    private fun initViews() {
    }

}
