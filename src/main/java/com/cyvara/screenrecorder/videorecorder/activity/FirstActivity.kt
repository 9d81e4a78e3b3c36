/*
 * Routes each app launch. It starts ScreenRecorderService off the main thread, as a foreground
 * service on Android 8 and later, and clears app-open data before the splash runs. It then opens
 * PermissionActivity on first open, or SplashActivity otherwise, and finishes itself in both
 * cases.
 */
package com.cyvara.screenrecorder.videorecorder.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.core.adslib.sdk.crossads.SharePrefenceUtils
import com.core.adslib.sdk.openbeta.BaseOpenApplication
import com.cyvara.screenrecorder.videorecorder.privacy.PermissionActivity
import com.cyvara.screenrecorder.videorecorder.service.ScreenRecorderService

class FirstActivity : AppCompatActivity() {

    private fun startScreenRecorderService() {
        val myIntent = Intent(applicationContext, ScreenRecorderService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(myIntent)
        } else {
            startService(myIntent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Thread {
            startScreenRecorderService()
        }.start()
        BaseOpenApplication.getAppOpenManager().clearDataBeforeInitSplash()
        // The default of true treats a missing preference as a first open.
        if (SharePrefenceUtils.getBooleanPref(this, "IS_FIRST_OPEN", true)) {
            startActivity(Intent(this, PermissionActivity::class.java))
            finish()
        } else {
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
        }
    }

}
