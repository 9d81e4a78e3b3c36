/*
 * Shows the recording settings screen and keeps it in step with stored preferences and the
 * recorder service. initData fills each label and switch from PreferenceUtils, and addEvents
 * attaches the click and change listeners. A row click logs an analytics event, then either opens
 * a dialog or toggles the row's switch. A dialog's callback rereads the preference, refreshes the
 * label and passes the value to ScreenRecorderService.recorder when one exists. A switch change
 * saves its flag and, for the floating-button options, sends ACTION_RESIZE to the service. All
 * view lookups go through findCachedView, which shares one id-to-view map.
 */
package com.cyvara.screenrecorder.videorecorder.activity

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.base.AppBaseActivity
import app.dialog.FloatingButtonDialog
import app.dialog.FpsDialog
import app.dialog.OrientationDialog
import app.dialog.QualityDialog
import app.dialog.ResolutionDialog
import app.ids.ViewIds
import app.prefs.PreferenceUtils
import app.prefs.ToastUtils
import app.util.ContextUtils
import com.cyvara.screenrecorder.videorecorder.R
import com.cyvara.screenrecorder.videorecorder.service.ScreenRecorderService

class RecordSettingActivity : AppBaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_record_setting

    /**
     * Nothing to prepare here, because views are fetched and cached on demand by findCachedView.
     */
    override fun initViews() {}

    /**
     * Closes the screen with finish() and does not call super.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * The persistence logic sits in the switches' change listeners, because a programmatic
     * toggle() from a row click fires the same listener as a direct tap on the switch. Each cast
     * fails with an exception if the id is not found in the layout.
     */
    override fun addEvents() {
        (findCachedView(ViewIds.layoutResolution) as LinearLayout).setOnClickListener { onResolutionClicked(it) }
        (findCachedView(ViewIds.layoutQuality) as LinearLayout).setOnClickListener { onQualityClicked(it) }
        (findCachedView(ViewIds.layoutFps) as LinearLayout).setOnClickListener { onFpsClicked(it) }
        (findCachedView(ViewIds.layoutOrientation) as LinearLayout).setOnClickListener { onOrientationClicked(it) }
        (findCachedView(ViewIds.layoutAudio) as LinearLayout).setOnClickListener { onAudioClicked(it) }
        (findCachedView(ViewIds.switchAudio) as SwitchCompat).setOnCheckedChangeListener  { button, isChecked -> onAudioToggled(button, isChecked) }
        (findCachedView(ViewIds.layoutHideRecord) as LinearLayout).setOnClickListener  {  onHideRecordToggleClicked(it)  }
        (findCachedView(ViewIds.switchHideRecord) as SwitchCompat).setOnCheckedChangeListener  { btn, isChecked -> onHideRecordToggled(btn, isChecked) }
        (findCachedView(ViewIds.layoutHideScreenshot) as LinearLayout).setOnClickListener  {  onHideScreenClicked(it)  }
        (findCachedView(ViewIds.switchHideScreenshot) as SwitchCompat).setOnCheckedChangeListener  { btn, isChecked -> onHideScreenshotToggled(btn, isChecked) }

        (findCachedView(ViewIds.layoutHideFab) as LinearLayout).setOnClickListener  {  onHideFabClicked(it)  }
        (findCachedView(ViewIds.switchHideFab) as SwitchCompat).setOnCheckedChangeListener  { btn, isChecked -> onHideFabDuringRecordToggled(btn, isChecked) }
        (findCachedView(ViewIds.layoutFabSetting) as LinearLayout).setOnClickListener  {  onFabSettingClicked(it)  }
        (findCachedView(ViewIds.imgBack) as ImageView).setOnClickListener  {  onBackClicked(it)  }
    }

    /**
     * When a key has never been saved, these defaults apply: "720p", "30 FPS", audio on and the
     * three hide flags off. The save path is appended to the text the view already holds, so each
     * call adds the suffix again.
     */
    override fun initData() {
        (findCachedView(ViewIds.tvResolution) as TextView).text = PreferenceUtils.loadString(this, "resolution", "720p")
        (findCachedView(ViewIds.tvQuality) as TextView).text = qualityLabel()
        (findCachedView(ViewIds.tvFps) as TextView).text = PreferenceUtils.loadString(this, "fps", "30 FPS")
        (findCachedView(ViewIds.tvOrientation) as TextView).text = orientationLabel()
        (findCachedView(ViewIds.switchAudio) as SwitchCompat).isChecked =
            PreferenceUtils.loadBoolean(this, "audio", true)

        (findCachedView(ViewIds.switchHideRecord) as SwitchCompat).isChecked =
            PreferenceUtils.loadBoolean(this, "hide record fab", false)
        (findCachedView(ViewIds.switchHideScreenshot) as SwitchCompat).isChecked =
            PreferenceUtils.loadBoolean(this, "hide screenshot fab", false)
        (findCachedView(ViewIds.switchHideFab) as SwitchCompat).isChecked =
            PreferenceUtils.loadBoolean(this, "hide fab during record", false)

        (findCachedView(ViewIds.tvSaveLocation) as TextView).append(android.os.Environment.DIRECTORY_DCIM + "/DiavoScreenRecorder/diavo_record")

    }


    private fun orientationLabel(): String {
        // Any stored value other than "Portrait" or "Landscape", including the "Auto" default,
        // shows the auto label.
        val orientation = PreferenceUtils.loadString(this, "orientation", "Auto")
        return if (orientation == "Portrait") getString(R.string.portrait)
        else if (orientation == "Landscape") getString(R.string.landscape)
        else getString(R.string.auto)
    }

    private fun qualityLabel(): String {
        // For example, "Ultra" maps to R.string.ultra, while "Medium" or any unrecognised value
        // falls through to R.string.medium.
        return when (PreferenceUtils.loadString(this, "quality", "Medium")) {
            "Low" -> getString(R.string.low)
            "High" -> getString(R.string.high)
            "Ultra" -> getString(R.string.ultra)
            else -> getString(R.string.medium)
        }
    }

    private fun onResolutionClicked(view: View) {
        ContextUtils.logAnalyticsEvent(this, "RECORD_SETTING_RESOLUTION")
        // The callback rereads the preference instead of taking a value, so the label shows
        // whatever the dialog stored under "resolution".
        ResolutionDialog(this) { onResolutionChanged() }.show()
    }

    private fun onResolutionChanged() {
        (findCachedView(ViewIds.tvResolution) as TextView).text = PreferenceUtils.loadString(
            this,
            "resolution",
            "720p"
        )
        try {
            // recorder is nullable, so when no recorder exists the label still updates and the
            // call is skipped.
            ScreenRecorderService.recorder?.setResolution(
                PreferenceUtils.loadString(
                    this,
                    "resolution",
                    "720p"
                )
            )
        } catch (ex: Exception) {
            // A failure inside the recorder is printed and swallowed, so the updated label stays
            // even if the live recorder rejects the value.
            ex.printStackTrace()
        }
    }

    private fun onHideRecordToggled(btn: CompoundButton, isChecked: Boolean) {

        // While recording, the change is ignored, so the switch can show a state that was never
        // saved. The row click prevents this, but a direct tap on the switch does not.
        if (!ScreenRecorderService.getRecordingState().isRecording()) {
            PreferenceUtils.saveBoolean(this, "hide record fab", isChecked)
            val intent = Intent(applicationContext, ScreenRecorderService::class.java)
            // The flag is saved before the intent is sent, so anything the service reads on
            // ACTION_RESIZE already sees the new value.
            intent.action = ScreenRecorderService.ACTION_RESIZE
            // On API 26 and later, startForegroundService is used, which expects the service to
            // call startForeground soon after it starts. Older versions use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent)
            } else {
                startService(intent)
            }
        }
    }

    private fun onHideRecordToggleClicked(view: View) {
        ContextUtils.logAnalyticsEvent(this, "RECORD_SETTING_HIDE_RECORD")
        // The row click is blocked during recording with a toast, so the switch's listener is
        // never reached through this path.
        if (ScreenRecorderService.getRecordingState().isRecording()) {
            ToastUtils.showShortToast(
                this,
                getString(R.string.cannot_custom_when_recording)
            )
            return
        }

        (findCachedView(ViewIds.switchHideRecord) as SwitchCompat).toggle()
    }

    private fun onHideScreenshotToggled(btn: CompoundButton, isChecked: Boolean) {
        // Same guard-save-notify sequence as onHideRecordToggled, under the key "hide screenshot
        // fab".
        if (!ScreenRecorderService.getRecordingState().isRecording()) {
            PreferenceUtils.saveBoolean(this, "hide screenshot fab", isChecked)
            val intent = Intent(applicationContext, ScreenRecorderService::class.java)
            intent.action = ScreenRecorderService.ACTION_RESIZE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent)
            } else {
                startService(intent)
            }
        }
    }

    private fun onHideScreenClicked(view: View) {
        ContextUtils.logAnalyticsEvent(this, "RECORD_SETTING_HIDE_SCREEN")
        if (ScreenRecorderService.getRecordingState().isRecording()) {
            ToastUtils.showShortToast(
                this,
                getString(R.string.cannot_custom_when_recording)
            )
            return
        }
        (findCachedView(ViewIds.switchHideScreenshot) as SwitchCompat).toggle()
    }

    private fun onHideFabDuringRecordToggled(btn: CompoundButton, isChecked: Boolean) {
        // Unlike the other two hide listeners, this one shows a toast while recording. It still
        // leaves the switch in its new visual state without saving it.
        if (ScreenRecorderService.getRecordingState().isRecording()) {
            ToastUtils.showShortToast(
                this,
                getString(R.string.cannot_custom_when_recording)
            )
            return
        }

        PreferenceUtils.saveBoolean(this, "hide fab during record", isChecked)
        val intent = Intent(applicationContext, ScreenRecorderService::class.java)
        intent.action = ScreenRecorderService.ACTION_RESIZE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
    }

    private fun onHideFabClicked(view: View) {
        ContextUtils.logAnalyticsEvent(this, "RECORD_SETTING_HIDE_FAB")
        if (ScreenRecorderService.getRecordingState().isRecording()) {
            ToastUtils.showShortToast(
                this,
                getString(R.string.cannot_custom_when_recording)
            )
            return
        }
        (findCachedView(ViewIds.switchHideFab) as SwitchCompat).toggle()
    }

    private fun onFabSettingClicked(view: View) {
        ContextUtils.logAnalyticsEvent(this, "RECORD_SETTING_FAB_SETTING")
        if (ScreenRecorderService.getRecordingState().isRecording()) {
            ToastUtils.showShortToast(
                this,
                getString(R.string.cannot_custom_when_recording)
            )
            return
        }
        // The dialog's callback only sends ACTION_RESIZE, so whatever the dialog changes must
        // already be stored by the time the callback runs.
        FloatingButtonDialog(this) { sendResizeIntent() }.show()
    }

    /**
     * Builds the same intent that the hide toggles send, without saving any preference first.
     */
    private fun sendResizeIntent() {
        val intent = Intent(applicationContext, ScreenRecorderService::class.java)
        intent.action = ScreenRecorderService.ACTION_RESIZE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
    }

    private fun onQualityClicked(view: View) {
        ContextUtils.logAnalyticsEvent(this, "RECORD_SETTING_QUALITY")
        QualityDialog(this) { onQualityChanged() }.show()
    }

    private fun onQualityChanged() {
        (findCachedView(ViewIds.tvQuality) as TextView).text = qualityLabel()
        try {
            // The raw stored string, such as "High", goes to the recorder, not the localized
            // label.
            ScreenRecorderService.recorder?.setQuality(
                PreferenceUtils.loadString(
                    this,
                    "quality",
                    "Medium"
                )
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun onFpsClicked(view: View) {
        ContextUtils.logAnalyticsEvent(this, "RECORD_SETTING_FPS")
        FpsDialog(this) { onFpsChanged() }.show()
    }

    private fun onFpsChanged() {
        (findCachedView(ViewIds.tvFps) as TextView).text = PreferenceUtils.loadString(
            this,
            "fps",
            "30 FPS"
        )
        try {
            // setFps receives the same display string, for example "30 FPS", not a number.
            ScreenRecorderService.recorder?.setFps(
                PreferenceUtils.loadString(
                    this,
                    "fps",
                    "30 FPS"
                )
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun onOrientationClicked(view: View) {
        ContextUtils.logAnalyticsEvent(this, "RECORD_SETTING_ORIENTATION")
        OrientationDialog(this) { onOrientationChanged() }.show()
    }

    private fun onOrientationChanged() {
        (findCachedView(ViewIds.tvOrientation) as TextView).text = orientationLabel()
        try {
            // As with quality, the recorder gets the raw stored value ("Portrait", "Landscape" or
            // "Auto"), while the label is localized.
            ScreenRecorderService.recorder?.setOrientation(
                PreferenceUtils.loadString(
                    this,
                    "orientation",
                    "Auto"
                )
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun onAudioClicked(view: View) {
        // There is no recording check here, so audio can be toggled during recording and reaches
        // the recorder through onAudioToggled.
        ContextUtils.logAnalyticsEvent(this, "RECORD_SETTING_AUDIO")
        (findCachedView(ViewIds.switchAudio) as SwitchCompat).toggle()
    }

    private fun onAudioToggled(btn: CompoundButton, isChecked: Boolean) {
        // Saving and then reloading passes the same value as isChecked. The default of true only
        // matters if the save did not take effect.
        PreferenceUtils.saveBoolean(this, "audio", isChecked)
        try {
            ScreenRecorderService.recorder?.setAudioEnabled(
                PreferenceUtils.loadBoolean(
                    this,
                    "audio",
                    true
                )
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun onBackClicked(view: View) {
        // Routes the back icon through onBackPressed, which finishes the activity.
        onBackPressed()
    }

    /**
     * The ad, permission and activity-result hooks required by AppBaseActivity are empty for this
     * screen.
     */
    override fun initAdManagerWithTracking() {}
    override fun handlePermissionResult(requestCode: Int, permission: Array<String?>, grantResults: IntArray) {}
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    /**
     * Holds one entry per id that has been looked up, for as long as the activity instance lives.
     * It is public and mutable, so any caller can add or replace entries.
     */
    val viewCache = mutableMapOf<Int, View>()

    // Looks up a view by id once and keeps it for later calls.
    fun findCachedView(viewId: Int): View? {
        // On a cache miss, findViewById runs and only a non-null result is stored. An id missing
        // from the layout is never cached and is searched again on every call.
        return viewCache[viewId] ?: findViewById<View>(viewId)?.also {
            viewCache[viewId] = it
        }
    }
}
