/*
 * Drives RecordSettingActivity under Robolectric: each test opens the screen, taps rows and dialog
 * buttons through choose, then checks the shown text, the values stored through PreferenceUtils
 * and the services the app was asked to start. record builds ScreenRecorderService from a granted
 * capture intent, so that ScreenRecorderService.recorder exists and later setting changes can be
 * read back from it. The service controller is kept in a field so that tearDown can destroy it
 * after each test. resizesSent drains the queue of started services, so each call counts only the
 * resize requests made since the previous call.
 */
package com.cyvara.screenrecorder.videorecorder.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.dialog.FloatingButtonDialog
import app.prefs.PreferenceUtils
import com.cyvara.screenrecorder.videorecorder.R
import com.cyvara.screenrecorder.videorecorder.service.ScreenRecorderService
import mediaprojection.ScreenCaptureGrant
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Recording settings: each row's dialog or switch, what it saves and shows, and what reaches the
 * recorder or the floating buttons.
 */
@RunWith(RobolectricTestRunner::class)
class RecordSettingActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Stays null unless record runs, and tearDown destroys it only in that case.
     */
    private var service: ServiceController<ScreenRecorderService>? = null

    @After
    fun tearDown() {
        service?.destroy()
    }

    /** A recording, started with the granted consent as RequestActivity starts it. */
    private fun record() {
        // The result code and the grant intent travel as extras on ACTION_RECORD, and startCommand
        // hands this intent to the service. The assertion below checks that recording really
        // began.
        val grant = Intent(ScreenRecorderService.ACTION_RECORD)
            .putExtra(ScreenRecorderService.EXTRA_RESULT_CODE, Activity.RESULT_OK)
            .putExtra(ScreenRecorderService.EXTRA_RESULT_INTENT, ScreenCaptureGrant.result())
        service = Robolectric.buildService(ScreenRecorderService::class.java, grant).create().startCommand(0, 0)
        assertTrue(ScreenRecorderService.getRecordingState().isRecording())
    }

    private fun open(): RecordSettingActivity =
        Robolectric.buildActivity(RecordSettingActivity::class.java).setup().get()

    /** Taps a row, then in its dialog the option and the save button. */
    private fun RecordSettingActivity.choose(row: Int, option: Int, save: Int = R.id.tvSave) {
        findViewById<View>(row).performClick()
        // The latest dialog is the one the row tap just opened, so the option and the save button
        // are looked up inside it, not in the activity.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(option).performClick()
        dialog.findViewById<View>(save).performClick()
        // A dialog that is still showing means the save did nothing or the wrong button id was
        // passed; the resolution dialog needs tvApply instead of the default tvSave.
        assertFalse(dialog.isShowing)
    }

    private fun RecordSettingActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * nextStartedService removes each intent it returns, so the sequence stops at null once the
     * queue is empty, and a second call made right after returns 0.
     */
    private fun resizesSent(): Int = generateSequence { shadowOf(app).nextStartedService }
        .count { it.action == ScreenRecorderService.ACTION_RESIZE }

    @Test
    fun choicesAreSavedShownAndResizeTheFloatingButtons() {
        val screen = open()
        // The default save location is shown before anything is chosen.
        assertTrue(screen.text(R.id.tvSaveLocation).endsWith("DCIM/DiavoScreenRecorder/diavo_record"))

        screen.choose(R.id.layoutResolution, R.id.btn1080p, R.id.tvApply)
        screen.choose(R.id.layoutQuality, R.id.btnHigh)
        screen.choose(R.id.layoutFps, R.id.btn24)
        screen.choose(R.id.layoutOrientation, R.id.btnLanscape)
        assertEquals("1080p", screen.text(R.id.tvResolution))
        assertEquals(screen.getString(R.string.high), screen.text(R.id.tvQuality))
        assertEquals("24 FPS", screen.text(R.id.tvFps))
        assertEquals(screen.getString(R.string.landscape), screen.text(R.id.tvOrientation))
        // The stored values are fixed strings such as High and 24 FPS, checked apart from the
        // localized labels above.
        assertEquals(listOf("1080p", "High", "24 FPS", "Landscape"),
            listOf("resolution", "quality", "fps", "orientation").map { PreferenceUtils.loadString(app, it, "") })

        // Tapping the row, not the switch, turns audio off. The default of true in the load makes
        // a missing save fail the check.
        screen.findViewById<View>(R.id.layoutAudio).performClick()
        assertFalse(screen.findViewById<SwitchCompat>(R.id.switchAudio).isChecked)
        assertFalse(PreferenceUtils.loadBoolean(app, "audio", true))
        // None of the choices so far touch the floating buttons.
        assertEquals(0, resizesSent())

        // Each hide row turns its flag on and sends exactly one resize. The count starts afresh on
        // each pass because resizesSent drains the queue.
        for ((row, key) in listOf(R.id.layoutHideRecord to "hide record fab",
            R.id.layoutHideScreenshot to "hide screenshot fab", R.id.layoutHideFab to "hide fab during record")) {
            screen.findViewById<View>(row).performClick()
            assertTrue(key, PreferenceUtils.loadBoolean(app, key, false))
            assertEquals(key, 1, resizesSent())
        }

        screen.findViewById<View>(R.id.layoutFabSetting).performClick()
        val fab = ShadowDialog.getLatestDialog() as FloatingButtonDialog
        // Size progress 30 is saved as 80, while opacity 40 is saved as 40, so the two bars store
        // their values differently. The default of 100 in each load makes a missing save fail.
        fab.findViewById<SeekBar>(R.id.sbSize).progress = 30
        fab.findViewById<SeekBar>(R.id.sbOpacity).progress = 40
        fab.findViewById<View>(R.id.tvSave).performClick()
        assertEquals(80, PreferenceUtils.loadInt(app, "fab size", 100))
        assertEquals(40, PreferenceUtils.loadInt(app, "fab opacity", 100))
        // Saving the dialog sends one resize.
        assertEquals(1, resizesSent())
    }

    @Test
    fun savedChoicesBecomeTheRecordersParameters() {
        val screen = open()
        screen.choose(R.id.layoutResolution, R.id.btn480p, R.id.tvApply)
        screen.choose(R.id.layoutFps, R.id.btn60)
        record()
        val recorder = ScreenRecorderService.recorder!!
        // 480p on a 1080 by 2400 screen gives width 480 and height 2400 × 480 / 1080 = 1066.7,
        // kept as 1066.
        assertArrayEquals(intArrayOf(480, 1066), recorder.getVideoSize(1080, 2400))
        assertEquals(60, recorder.frameRate)

        // Changed during the recording, they reach the same recorder.
        screen.choose(R.id.layoutOrientation, R.id.btnLanscape)
        screen.choose(R.id.layoutQuality, R.id.btnUltra)
        screen.findViewById<View>(R.id.layoutAudio).performClick()
        // Landscape swaps the pair to 1066 by 480 on the recorder that is already running.
        assertArrayEquals(intArrayOf(1066, 480), recorder.getVideoSize(1080, 2400))
        // Ultra multiplies pixels by frame rate by 0.3: 1066 × 480 × 60 = 30,700,800, and times
        // 0.3 that is about 9.2 million.
        assertEquals(Math.round(1066 * 480 * 60 * 0.3f), recorder.getBitRate(1066, 480))
        assertFalse(recorder.isAudioEnabled)
    }

    @Test
    fun floatingButtonSettingsAreRefusedWhileRecording() {
        // Recording starts before the screen opens, so the screen comes up in the recording state.
        // Clearing the started services leaves only what the screen itself sends.
        record()
        shadowOf(app).clearStartedServices()
        val screen = open()
        val refused = screen.getString(R.string.cannot_custom_when_recording)

        for ((row, switch) in listOf(R.id.layoutHideRecord to R.id.switchHideRecord,
            R.id.layoutHideScreenshot to R.id.switchHideScreenshot, R.id.layoutHideFab to R.id.switchHideFab)) {
            // The reset makes each pass check the toast from this tap, not the one left by the
            // previous tap.
            ShadowToast.reset()
            screen.findViewById<View>(row).performClick()
            assertEquals(refused, ShadowToast.getTextOfLatestToast())
            // The switch stays off, so the refusal comes before any toggle.
            assertFalse(screen.findViewById<SwitchCompat>(switch).isChecked)
        }
        // The switch itself is tapped too; the preference check below shows that this also leaves
        // the flag off.
        screen.findViewById<View>(R.id.switchHideRecord).performClick()
        ShadowToast.reset()
        screen.findViewById<View>(R.id.layoutFabSetting).performClick()
        assertEquals(refused, ShadowToast.getTextOfLatestToast())
        // No dialog was opened anywhere in this test, so null shows that the floating-button
        // dialog was refused.
        assertNull(ShadowDialog.getLatestDialog())

        assertFalse(PreferenceUtils.loadBoolean(app, "hide record fab", false))
        // Nothing asked the service to resize.
        assertEquals(0, resizesSent())
    }
}
