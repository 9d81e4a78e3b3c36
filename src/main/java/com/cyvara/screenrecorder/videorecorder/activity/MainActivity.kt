/*
 * Builds the home screen through the base-class hooks: initData creates the ad manager, hands a
 * Play in-app update manager to inAppUpdate and fills a ViewPager with the videos and screenshots
 * pages linked to the tab bar, while initListeners wires the buttons. Record and screenshot go
 * through RequestActivity, and the other buttons open screens or dialogs. The install-state
 * listener registered in initData is the same object removed in onDestroy, so registration and
 * removal stay paired.
 */
package com.cyvara.screenrecorder.videorecorder.activity

import adapters.TabPagerAdapter
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.base.AppBaseActivity
import app.dialog.LanguageDialog
import app.dialog.RateDialog
import app.prefs.LocaleUtils
import app.ui.ScreenshotFragment
import app.ui.VideosFragment
import app.update.InAppUpdate
import com.core.adslib.sdk.AdManager
import com.cyvara.screenrecorder.videorecorder.R
import com.cyvara.screenrecorder.videorecorder.service.ScreenRecorderService
import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener

/**
 * Home screen: the Videos and Screenshots tabs, and the entries to record, take a screenshot,
 * the settings, the trash, the language and the rating dialogs. The list adapters read adManager
 * to show an ad before opening an item.
 */
class MainActivity : AppBaseActivity() {

    /**
     * Null until initData runs, so readers must handle a missing manager.
     */
    var adManager: AdManager? = null

    val inAppUpdate = InAppUpdate()
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Kept in a field because unregisterListener in onDestroy needs the very instance that was
     * registered.
     */
    private val installStateListener = InstallStateUpdatedListener { inAppUpdate.setInstallState(it) }

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun attachBaseContext(newBase: Context) {
        // The saved locale wraps the context before any resource is read, so getString in initData
        // already returns the chosen language.
        super.attachBaseContext(LocaleUtils.applyLocale(newBase))
    }

    /**
     * Left empty; the ad manager is created in initData instead.
     */
    override fun initAdManagerWithTracking() {
    }

    override fun initData() {
        adManager = AdManager(this, lifecycle, AdTrackingListener(), "MainActivity")
        adManager?.initPopupInApp("")
        // Before it checks for updates, inAppUpdate gets the manager, and registering the listener
        // here lets install progress flow into inAppUpdate.
        appUpdateManager = AppUpdateManagerFactory.create(this).also {
            inAppUpdate.setAppUpdateManager(it)
            it.registerListener(installStateListener)
        }
        val pagerAdapter = TabPagerAdapter(supportFragmentManager)
        // Insertion order is tab order: Videos is the first page, Screenshots the second.
        pagerAdapter.addFragment(VideosFragment(), getString(R.string.videos))
        pagerAdapter.addFragment(ScreenshotFragment(), getString(R.string.screenshot))
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = pagerAdapter
        // setupWithViewPager makes one tab per adapter page and keeps the selected tab in step
        // with swiping.
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(viewPager)
    }

    override fun initListeners() {
        findViewById<View>(R.id.btnRecord).setOnClickListener { request(ScreenRecorderService.ACTION_RECORD) }
        findViewById<View>(R.id.btnScreenshot).setOnClickListener { request(ScreenRecorderService.ACTION_SCREENSHOT) }
        findViewById<View>(R.id.btnSettings).setOnClickListener {
            startActivity(Intent(this, RecordSettingActivity::class.java))
        }
        findViewById<View>(R.id.btnTrash).setOnClickListener {
            startActivity(Intent(this, TrashActivity::class.java))
        }
        findViewById<View>(R.id.btnLanguage).setOnClickListener { LanguageDialog(this).show() }
        findViewById<View>(R.id.btnRate).setOnClickListener { RateDialog(this).show() }
    }

    override fun onDestroy() {
        // Removed before super so no install event reaches inAppUpdate after the activity is gone.
        appUpdateManager?.unregisterListener(installStateListener)
        super.onDestroy()
    }

    // RequestActivity obtains the permissions and the capture consent, then hands the action to
    // the service.
    private fun request(action: String) {
        startActivity(Intent(this, RequestActivity::class.java).setAction(action))
    }
}
