/*
 * Runs ScreenRecorderService under Robolectric with the two display shadows, so virtual displays
 * and image readers produce frames. Consent is simulated by opening RequestActivity with an action
 * and answering its pending request with ScreenCaptureGrant.result(). Notification taps go through
 * NotificationIntentService. Every service start the app makes is fed back, through
 * deliverServiceStarts, into the one ServiceController built in setUp, so all steps act on the
 * same instance. The tests cover recording settings, stop, pause, screenshots, the floating
 * buttons and the path back to consent after a close.
 */
package com.cyvara.screenrecorder.videorecorder.service

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.media.MediaRecorder
import android.os.Looper
import android.view.View
import android.view.WindowManager
import app.prefs.PreferenceUtils
import app.prefs.SaveVideoNotification
import com.cyvara.screenrecorder.videorecorder.R
import com.cyvara.screenrecorder.videorecorder.activity.RequestActivity
import com.cyvara.screenrecorder.videorecorder.activity.SaveImageActivity
import com.cyvara.screenrecorder.videorecorder.activity.SaveVideoActivity
import mediaprojection.ScreenCaptureGrant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMirroringVirtualDisplay::class, ShadowPlanedImage::class])
class ScreenRecorderServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Created in setUp and destroyed in tearDown, so no running service carries over into the next
     * test.
     */
    private lateinit var service: ServiceController<ScreenRecorderService>

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
        // Only create() runs here; each test sends its own start commands later, so onStartCommand
        // sees the intent the app itself built.
        service = Robolectric.buildService(ScreenRecorderService::class.java).create()
    }

    @After
    fun tearDown() {
        service.destroy()
    }

    /** Runs the ScreenRecorderService starts that the app made so far through the service. */
    private fun deliverServiceStarts() {
        // nextStartedService removes each intent it returns, so the loop ends once the queue is
        // empty. Starts aimed at other services are dropped, not run.
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            if (intent.component?.className == ScreenRecorderService::class.java.name) {
                // withIntent sets the intent for the next startCommand, so the existing instance
                // handles it instead of a new one.
                service.withIntent(intent).startCommand(0, 0)
            }
        }
    }

    /** The user grants capture in RequestActivity, opened with the given action. */
    private fun consent(action: String) {
        val activity = Robolectric.buildActivity(RequestActivity::class.java, Intent(action)).setup().get()
        // RequestActivity asks for capture with startActivityForResult. The test answers that
        // exact request with RESULT_OK, then forwards the service starts this triggered.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, ScreenCaptureGrant.result())
        deliverServiceStarts()
    }

    /** A tap on the notification action, through NotificationIntentService. */
    private fun notificationAction(action: String) {
        // onHandleIntent is called directly on the test thread. Idling the main looper afterwards
        // runs any work queued there before the service starts are delivered.
        Robolectric.buildService(NotificationIntentService::class.java).create().get().onHandleIntent(Intent(action))
        shadowOf(Looper.getMainLooper()).idle()
        deliverServiceStarts()
    }

    /** The floating-button windows over other apps. */
    private fun overlays(): List<View> =
        (shadowOf(app.getSystemService(WindowManager::class.java)) as ShadowWindowManagerImpl).views
            .filter { it.findViewById<View>(R.id.service_fab_record) != null }

    @Test
    fun recordsWithTheSavedSettingsAndKeepsTheFileAfterStop() {
        // These preferences are set before consent so that they are in place when the recording
        // starts.
        PreferenceUtils.saveString(app, "resolution", "480p")
        PreferenceUtils.saveString(app, "fps", "60 FPS")
        PreferenceUtils.saveString(app, "orientation", "Landscape")
        PreferenceUtils.saveBoolean(app, "audio", false)
        consent(ScreenRecorderService.ACTION_RECORD)

        val recorderService = ScreenRecorderService.getInstance()
        assertTrue(ScreenRecorderService.getRecordingState().isRecording())
        // mediaRecorder is private and is read by reflection. Its shadow keeps the values that
        // were set on it.
        val media = shadowOf(ReflectionHelpers.getField<MediaRecorder>(recorderService, "mediaRecorder"))
        assertEquals(480, media.videoHeight)
        // Only the height is pinned to 480; the width just has to exceed it, as a landscape frame
        // does.
        assertTrue(media.videoWidth > 480)
        assertEquals(60, media.videoFrameRate)
        assertEquals(0, media.audioSource) // audio off: no source set

        notificationAction(ScreenRecorderService.ACTION_STOP)
        val file = File(recorderService.filePath)
        // After the stop, the instance reports that it is not recording, but filePath still names
        // the file, which must exist in the record folder and be stored as the "URL_FILE"
        // preference.
        assertFalse(recorderService.isRecording)
        assertTrue(file.isFile)
        assertEquals("diavo_record", file.parentFile!!.name)
        assertEquals(file.path, PreferenceUtils.loadString(app, "URL_FILE", ""))
        // SaveVideoActivity is opened by delayed main-thread work, and advancing the clock one
        // second runs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SaveVideoActivity::class.java.name, opened.component!!.className)
        assertEquals(file.path, opened.getStringExtra("URL_FILE"))
    }

    @Test
    fun theSavedNotificationOpensTheLatestVideo() {
        SaveVideoNotification(app, "first.mp4").showSaveNotification()
        SaveVideoNotification(app, "second.mp4").showSaveNotification()
        // Both notifications are read back under id 3, so the second replaces the first and its
        // tap intent carries second.mp4.
        val tap = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(3).contentIntent
        assertEquals("second.mp4", shadowOf(tap).savedIntent.getStringExtra("URL_FILE"))
    }

    @Test
    fun notificationPausesAndResumes() {
        consent(ScreenRecorderService.ACTION_RECORD)
        // ACTION_PAUSE toggles: the first tap pauses and the second resumes, while the recording
        // state stays on throughout.
        notificationAction(ScreenRecorderService.ACTION_PAUSE)
        assertTrue(ScreenRecorderService.getInstance().isPaused)
        notificationAction(ScreenRecorderService.ACTION_PAUSE)
        assertFalse(ScreenRecorderService.getInstance().isPaused)
        assertTrue(ScreenRecorderService.getRecordingState().isRecording())
    }

    @Test
    fun screenshotIsSavedAsPngAndShown() {
        consent(ScreenRecorderService.ACTION_SCREENSHOT)
        // Two seconds of looper time let the frame from the shadow display be saved and the next
        // screen be opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val path = PreferenceUtils.loadString(app, "URL_FILE", "")
        val file = File(path)
        assertEquals("diavo_screenshot", file.parentFile!!.name)
        assertTrue(file.name.endsWith(".png"))
        // The PNG's width must equal the screen's width in pixels, so the capture is full width.
        assertEquals(app.resources.displayMetrics.widthPixels, BitmapFactory.decodeFile(path).width)
        var opened = shadowOf(app).nextStartedActivity
        // Other activities may start first, so the loop skips ahead to SaveImageActivity.
        while (opened.component?.className != SaveImageActivity::class.java.name) opened = shadowOf(app).nextStartedActivity
        assertEquals(path, opened.getStringExtra("URL_FILE"))
    }

    @Test
    fun floatingButtonsFollowThePrefs() {
        ShadowSettings.setCanDrawOverlays(true)
        PreferenceUtils.saveBoolean(app, "hide record fab", true)
        PreferenceUtils.saveInt(app, "fab size", 150)
        PreferenceUtils.saveInt(app, "fab opacity", 40)
        service.startCommand(0, 0) // the start from FirstActivity, no action

        var fab = overlays().single()
        assertEquals(View.GONE, fab.findViewById<View>(R.id.service_fab_record).visibility)
        val screenshot = fab.findViewById<View>(R.id.service_fab_screenshot)
        assertEquals(View.VISIBLE, screenshot.visibility)
        // A "fab size" of 150 gives a screenshot button of 75 dp: half the size, times the
        // density. At density 1.0 that is 75 pixels.
        assertEquals((75 * app.resources.displayMetrics.density).toInt(), screenshot.layoutParams.width)
        // A "fab opacity" of 40 becomes an alpha of 0.4, a percentage over 100.
        assertEquals(0.4f, fab.alpha, 0.001f)
        // The floating button does not capture by itself; it sends ACTION_SCREENSHOT to
        // NotificationIntentService, the same path a notification tap takes.
        screenshot.performClick()
        val sent = shadowOf(app).nextStartedService
        assertEquals(NotificationIntentService::class.java.name, sent.component!!.className)
        assertEquals(ScreenRecorderService.ACTION_SCREENSHOT, sent.action)

        PreferenceUtils.saveBoolean(app, "hide record fab", false)
        PreferenceUtils.saveBoolean(app, "hide fab during record", true)
        // After ACTION_RESIZE there is again exactly one overlay, now built from the updated
        // preferences, so the record button shows.
        service.withIntent(Intent(ScreenRecorderService.ACTION_RESIZE)).startCommand(0, 0)
        fab = overlays().single()
        assertEquals(View.VISIBLE, fab.findViewById<View>(R.id.service_fab_record).visibility)

        consent(ScreenRecorderService.ACTION_RECORD)
        assertTrue(ScreenRecorderService.getRecordingState().isRecording())
        // With "hide fab during record" on, no floating window remains once recording starts.
        assertTrue(overlays().isEmpty())
    }

    @Test
    fun aRecordRequestAfterCloseReachesTheConsent() {
        notificationAction(ScreenRecorderService.ACTION_CLOSE)
        service.destroy()
        val write = Manifest.permission.WRITE_EXTERNAL_STORAGE
        // Both permissions are denied before the activity opens, so RequestActivity has to ask for
        // them before it asks for capture.
        shadowOf(app).denyPermissions(write, Manifest.permission.RECORD_AUDIO)
        val activity = Robolectric.buildActivity(RequestActivity::class.java, Intent(ScreenRecorderService.ACTION_RECORD)).setup().get()
        shadowOf(app).grantPermissions(write, Manifest.permission.RECORD_AUDIO)
        ShadowSettings.setCanDrawOverlays(true)
        // Permissions and the overlay are granted before this result is delivered. Request code
        // 1002 with a grant must then lead to a new startActivityForResult with request code 1004.
        activity.onRequestPermissionsResult(1002, arrayOf(write), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(1004, shadowOf(activity).nextStartedActivityForResult.requestCode)
    }
}
