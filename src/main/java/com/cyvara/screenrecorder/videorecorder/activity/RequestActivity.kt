/*
 * Acts as an invisible go-between that turns a screenshot or record action into a running
 * ScreenRecorderService. onCreate reads the intent action and asks for storage permission, plus
 * audio permission for recording. Answers return through onRequestPermissionsResult (codes 1001
 * and 1002) and onActivityResult (1003, 1004 and 1010). On the recording path an
 * overlay-permission step comes before the system screen-capture consent. A granted consent starts
 * the service with the projection result as extras, and every ending path calls finish, either
 * directly or through a dialog's cancel listener.
 */
package com.cyvara.screenrecorder.videorecorder.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.prefs.LocaleUtils
import app.prefs.PermissionUtils
import app.prefs.PreferenceUtils
import app.prefs.ToastUtils
import com.cyvara.screenrecorder.videorecorder.R
import com.cyvara.screenrecorder.videorecorder.service.ScreenRecorderService
import java.io.File

class RequestActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Wraps the base context with the app's chosen locale, so that strings used later in dialogs
     * and toasts resolve in that language. This has to happen here, before any resources are read.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleUtils.applyLocale(newBase))
    }

    override fun onClick(view: View) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The status bar colour set on the next line only takes effect while the window draws its
        // own system bar backgrounds, so this flag must be added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(android.R.color.transparent)

        val intent: Intent? = intent
        // With no intent, nothing is requested and the activity just returns. An action other than
        // the two handled below also leads to no request.
        if (intent == null) {
            Log.i("onCreateActivity", "intent == null")
            return
        }
        when (intent.action) {
            // When the helper reports the permission as already held, consent is requested at
            // once. Otherwise the user's answer comes back under request code 1001.
            ScreenRecorderService.ACTION_SCREENSHOT -> {
                // request for take screenshot
                // request WRITE_EXTERNAL_STORAGE permission
                if (PermissionUtils.checkOrRequestPermissions(
                        this,
                        1001,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    requestScreenshotCapture()
                }
            }
            // Both permissions are requested together under code 1002. The result handler checks
            // each of them separately.
            ScreenRecorderService.ACTION_RECORD -> {
                // request for start recording
                // request WRITE_EXTERNAL_STORAGE and RECORD_AUDIO permission
                if (PermissionUtils.checkOrRequestPermissions(
                        this,
                        1002,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                    )
                ) {
                    requestRecordCapture()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The code chooses between three paths. If the permission is granted, the flow continues.
        // If it is denied and the system says no rationale should be shown, which means further
        // prompts will not appear, a dialog sends the user to the app settings. If it is denied
        // but prompts are still possible, a toast is shown and the activity finishes.
        when (requestCode) {
            // screenshot request
            1001 -> if (ContextCompat.checkSelfPermission(
                    applicationContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                requestScreenshotCapture()
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                // This dialog has only an OK button. Pressing it cancels the dialog after opening
                // the settings screen, so the cancel listener always finishes this activity.
                val alertDialog = AlertDialog.Builder(this)
                    .setMessage(R.string.permissions_write_storage)
                    .setPositiveButton(
                        R.string.ok
                    ) { dialog, which ->
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        // A "package:" URI tells the details settings screen which app to show,
                        // here the running package.
                        intent.data = Uri.parse("package:$packageName")
                        // The settings screen opens in its own task and is kept out of history and
                        // recents, so it does not return onto this finishing activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        startActivity(intent)
                        dialog.cancel()
                    }
                    .create()
                // Outside touches are ignored, so the dialog can only be closed by its button or
                // by the back key. Both of these cancel the dialog and lead to finish.
                alertDialog.setCanceledOnTouchOutside(false)
                alertDialog.setOnCancelListener { finish() }
                alertDialog.show()
            } else {
                ToastUtils.showShortToast(applicationContext, getString(R.string.permissions_write_storage))
                finish()
            }
            // recording request
            1002 -> if (ContextCompat.checkSelfPermission(
                    applicationContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Audio permission is checked only when the service instance reports that it is
                // recording. In that case a granted audio permission moves on to the overlay step,
                // and a denied one falls into the same settings-or-toast split used for storage.
                // When the service is not recording, the flow goes straight to the overlay step.
                if (ScreenRecorderService.getInstance().isRecording) {
                    if(ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        requestOverlayPermission()
                    }else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.RECORD_AUDIO
                        )) {
                        // Unlike the storage dialog, this one has a Cancel button. Cancel closes
                        // the dialog without opening settings, and it still triggers the cancel
                        // listener and finish.
                        val alertDialog = AlertDialog.Builder(this)
                            .setMessage(R.string.permissions_accept)
                            .setNegativeButton(R.string.cancel) { dialog, which -> dialog.cancel() }
                            .setPositiveButton(
                                R.string.ok
                            ) { dialog, which ->
                                val intent = Intent()
                                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                intent.addCategory(Intent.CATEGORY_DEFAULT)
                                intent.data = Uri.parse("package:$packageName")
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                                startActivity(intent)
                                dialog.cancel()
                            }.create()
                        alertDialog.setCanceledOnTouchOutside(false)
                        alertDialog.setOnCancelListener { finish() }
                        alertDialog.show()
                } else {
                        ToastUtils.showShortToast(
                            applicationContext,
                            getString(R.string.permissions_record_audio)
                        )
                        finish()
                    }

                } else {
                    requestOverlayPermission()
                }
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                // Storage was refused on the recording path with no rationale to show. The dialog
                // offers the settings screen, and either button ends in finish.
                val alertDialog = AlertDialog.Builder(this)
                    .setMessage(R.string.permissions_accept)
                    .setNegativeButton(
                        R.string.cancel
                    ) { dialog, which -> dialog.cancel() }.setPositiveButton(
                        R.string.ok
                    ) { dialog, which ->
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        intent.data = Uri.parse("package:$packageName")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        startActivity(intent)
                        dialog.cancel()
                    }.create()
                alertDialog.setCanceledOnTouchOutside(false)
                alertDialog.setOnCancelListener { finish() }
                alertDialog.show()
            } else {
                ToastUtils.showShortToast(
                    applicationContext,
                    getString(R.string.permissions_write_storage)
                )
                finish()
            }
            else -> {
            }
        }
    }

    /**
     * Makes sure the capture folder exists under the public DCIM directory before asking for
     * consent. The mkdirs result is not checked. The system consent dialog's answer arrives in
     * onActivityResult under code 1003.
     */
    fun requestScreenshotCapture() {
        val rootFolder = File(
            Environment.getExternalStorageDirectory().path + "/" +
                    Environment.DIRECTORY_DCIM + "/" + "DiavoScreenRecorder/"
        )
        if (!rootFolder.exists()) {
            rootFolder.mkdirs()
        }
        val projectionManager =
            getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val intent = projectionManager.createScreenCaptureIntent()
        startActivityForResult(intent, 1003)
    }

    /**
     * Works like requestScreenshotCapture but uses a subfolder for recordings and code 1004. It is
     * reached from the overlay step, from the overlay dialog's No button and from the 1010 result.
     */
    fun requestRecordCapture() {
        val rootFolder = File(
            Environment.getExternalStorageDirectory().path + "/" +
                    Environment.DIRECTORY_DCIM + "/" + "DiavoScreenRecorder/" + "diavo_record/"
        )
        if (!rootFolder.exists()) {
            rootFolder.mkdirs()
        }
        val projectionManager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val intent = projectionManager.createScreenCaptureIntent()
        startActivityForResult(intent, 1004)
    }

    private fun startScreenshotService(resultCode: Int, data: Intent?) {
        // The projection result code and data intent are handed to the service, which needs both
        // to obtain the media projection. The action tells the service to take a screenshot.
        val intent = Intent(this, ScreenRecorderService::class.java)
        intent.action = ScreenRecorderService.ACTION_SCREENSHOT
        intent.putExtra(ScreenRecorderService.EXTRA_RESULT_CODE, resultCode)
        intent.putExtra(ScreenRecorderService.EXTRA_RESULT_INTENT, data)

        // From Android O on, a service started from the background must be started as a foreground
        // service. This also obliges it to call startForeground soon after it starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
    }

    private fun startRecordingService(resultCode: Int, data: Intent?) {
        // The same hand-off as startScreenshotService, but with the record action.
        val intent = Intent(this, ScreenRecorderService::class.java)
        intent.action = ScreenRecorderService.ACTION_RECORD
        intent.putExtra(ScreenRecorderService.EXTRA_RESULT_CODE, resultCode)
        intent.putExtra(ScreenRecorderService.EXTRA_RESULT_INTENT, data)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only codes 1003 and 1004 finish the activity. Code 1010 keeps it open because another
        // consent request follows.
        when (requestCode) {
                // screen capture for recording
                1004 -> {
                    // For example, if the user dismisses the system capture dialog, resultCode is
                    // RESULT_CANCELED. A toast is shown, no service starts, and the activity still
                    // finishes.
                    if(resultCode == RESULT_OK) {
                        startRecordingService(resultCode, data)
                    } else {
                        ToastUtils.showShortToast(
                            applicationContext,
                            getString(R.string.permissions_recording)
                        )
                    }
                    finish()
                }

                // screen capture for screenshot
                1003 -> {
                    if(resultCode == RESULT_OK) {
                        startScreenshotService(resultCode, data)
                    } else {
                        ToastUtils.showShortToast(
                            applicationContext,
                            getString(R.string.permissions_screenshot)
                        )
                    }
                    finish()
                }
                // back from the overlay permission screen
                1010 -> {
                    // The flow continues to capture consent whatever the user chose on the overlay
                    // settings screen. The result of this call is not inspected.
                    requestRecordCapture()
                }
        }

    }

    /**
     * Decides whether to ask for overlay permission before requesting capture consent for
     * recording. From M on, the system setting is the source of truth, and below M a stored
     * preference flag is used. With no overlay access on M or later, a Yes/No dialog is shown. Yes
     * opens the overlay settings (answered as 1010) and No requests capture consent directly.
     */
    private fun requestOverlayPermission() {
        val isDrawOverlay = PreferenceUtils.loadBoolean(
            applicationContext,
            "overlay", false
        )
        // For example, on API 23 or higher with overlays already allowed, the dialog is skipped
        // and capture consent is requested at once.
        val overlay =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Settings.canDrawOverlays(this) else isDrawOverlay

        if (overlay) {
            requestRecordCapture()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    val alertDialog = AlertDialog.Builder(this)
                        .setMessage(getString(R.string.accept_to_use_count_down))
                        .setPositiveButton(
                            R.string.yes
                        ) { dialog, which ->
                            val intent = Intent(
                                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:com.cyvara.screenrecorder.videorecorder")
                            )
                            startActivityForResult(intent, 1010)
                            dialog.cancel()
                        }
                        .setNegativeButton(R.string.no
                        ) { dialog, which ->
                            requestRecordCapture()
                            dialog.cancel()
                        }.create()
                    // The dialog cannot be dismissed with back or an outside touch, so the user
                    // must press Yes or No. Both continue the flow.
                    alertDialog.setCancelable(false)
                    alertDialog.show()
                    // The flag is saved as true as soon as the dialog is shown, whichever button
                    // is later pressed. On M or later, this flag plays no part in the overlay
                    // decision above.
                    PreferenceUtils.saveBoolean(applicationContext, "overlay", true)
                }
            } else {
                // Below M the overlay is granted at install.
                requestRecordCapture()
            }
        }
    }

}
