/*
 * Opens RequestActivity with an action intent and plays back the answers to its requests by hand:
 * a denied storage permission, once with the rationale still allowed and once without, and a
 * cancelled screen-capture consent. Robolectric records the requested permissions, toasts, dialogs
 * and started activities and services, and the assertions read them back. Each path ends with the
 * activity finishing.
 */
package com.cyvara.screenrecorder.videorecorder.activity

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.app.AlertDialog
import com.cyvara.screenrecorder.videorecorder.R
import com.cyvara.screenrecorder.videorecorder.service.ScreenRecorderService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The rules RequestActivity's requests rest on: a denied permission and a refused consent. */
@RunWith(RobolectricTestRunner::class)
class RequestActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val write = Manifest.permission.WRITE_EXTERNAL_STORAGE

    private fun request(action: String) =
        Robolectric.buildActivity(RequestActivity::class.java, Intent(action)).setup().get()

    @Test
    fun aDeniedStoragePermissionToastsOrSendsToSettingsAndTheActivityFinishes() {
        val asked = request(ScreenRecorderService.ACTION_SCREENSHOT)
        // ACTION_SCREENSHOT asks for storage write with request code 1001. The results passed in
        // below reuse that code so they reach the same branch.
        assertEquals(1001, shadowOf(asked).lastRequestedPermission.requestCode)
        // While the rationale is still allowed, a denial only shows a toast.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(write, true)
        asked.onRequestPermissionsResult(1001, arrayOf(write), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(app.getString(R.string.permissions_write_storage), ShadowToast.getTextOfLatestToast())
        assertTrue(asked.isFinishing)

        val deniedForGood = request(ScreenRecorderService.ACTION_SCREENSHOT)
        // A rationale of false after a denial means the system will not ask again, so a dialog
        // offers the app's settings instead.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(write, false)
        deniedForGood.onRequestPermissionsResult(1001, arrayOf(write), intArrayOf(PackageManager.PERMISSION_DENIED))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs whatever the click posted to the main looper before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(deniedForGood).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings screen targets this app through a package: URI.
        assertEquals("package:${app.packageName}", settings.dataString)
        assertTrue(deniedForGood.isFinishing)
    }

    @Test
    fun aRefusedCaptureConsentToastsStartsNothingAndFinishes() {
        // With both permissions granted up front, ACTION_RECORD goes straight to the capture
        // consent, request 1004.
        shadowOf(app).grantPermissions(write, Manifest.permission.RECORD_AUDIO)
        val activity = request(ScreenRecorderService.ACTION_RECORD)
        val consent = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1004, consent.requestCode)
        // RESULT_CANCELED with no data is the answer a refused consent gives.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_CANCELED, null)
        assertEquals(app.getString(R.string.permissions_recording), ShadowToast.getTextOfLatestToast())
        // The refusal started no service.
        assertNull(shadowOf(app).nextStartedService)
        assertTrue(activity.isFinishing)
    }
}
