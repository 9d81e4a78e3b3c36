/*
 * Shared fixtures for the ads-library tests: a bare ad screen, a reset of the library's static
 * state, a main-looper drain, three cross-promotion entities with their slot assignments, and a
 * listener that records callback names. Tests call resetCoreState in setup before building any
 * screen. They then store crossData through CrossUtils.storeDataInfo and compare PopupEvents lists
 * against the order they expect.
 */
package com.core.adslib.sdk

import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import com.core.adslib.sdk.crossads.CrossEntity
import com.core.adslib.sdk.crossads.CrossRespose
import com.core.adslib.sdk.crossads.SharePrefenceUtils
import com.core.adslib.sdk.openbeta.AdsTestUtils
import com.core.adslib.sdk.openbeta.AppOpenManager
import com.core.support.baselib.AppPrefs
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.MobileAds
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A screen of the app: every ad screen extends BaseAppAdsActivity. */
class AdsTestActivity : BaseAppAdsActivity() {
    /**
     * Overridden to do nothing; AdManagerTest constructs its AdManager itself.
     */
    override fun initAdManagerWithTracking() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        // The AppCompat theme is set before super.onCreate, so it is in place when the base class
        // builds its views.
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }
}

/** The library keeps its state in statics and singletons, which live on from test to test. */
fun resetCoreState() {
    AppPrefs.mInstance = null
    // Clears each listed private static field by reflection, so an instance bound to an earlier
    // test's application is not reused.
    for ((type, field) in listOf(SharePrefenceUtils::class.java to "sharePrefenceUtils", CrossAdManagerUtils::class.java to "instances")) {
        type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    }
    AdsTestUtils.setIsAdsTest(true)
    AppOpenManager.setLastTimeShowAds(0)
    ConstantAds.countPreviewPhoto = 0
    ConstantAds.countEditor = 0
    // No fill by default; tests that need an ad turn fill on themselves.
    MobileAds.setTestFill(false)
    // A device always has an ANDROID_ID; test mode hashes it for the test-device list.
    Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
}

fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Each text field is derived from the id, for example id 2 gives "App 2" and "Publisher 2"; every
 * image URL points to localhost.
 */
fun entity(id: Int, appId: String) = CrossEntity().apply {
    this.id = id
    this.appId = appId
    appName = "App $id"
    pubName = "Publisher $id"
    shortDesc = "About app $id"
    iconUrl = "http://localhost/icon$id.png"
    iconUrlFull = iconUrl
    nativeUrl = "http://localhost/native$id.png"
    popupUrl = "http://localhost/popup$id.png"
    storeUrl = "http://localhost/store$id.png"
}

fun crossData() = CrossRespose().apply {
    // Entity 3 has an empty appId, and homeList names id 9, which has no entity; CrossScreensTest
    // expects that id dropped, leaving 2 then 1.
    adsdata = arrayListOf(entity(1, "com.example.one"), entity(2, "com.example.two"), entity(3, ""))
    homeBanner = 1
    homeNative = 2
    otherNative = 3
    homePopup = 1
    homeExit = arrayListOf(3)
    homeList = arrayListOf(2, 9, 1)
    otherList = arrayListOf(3)
}

/** Records what the library tells a screen. */
class PopupEvents : OnAdsPopupListener {
    val events = mutableListOf<String>()
    override fun onAdsClose() { events += "close" }
    override fun onAdOpened() { events += "opened" }
    override fun onPaidEvent(adValue: AdValue) { events += "paid" }
    override fun onPreloadIfNeed() { events += "preload" }
}
