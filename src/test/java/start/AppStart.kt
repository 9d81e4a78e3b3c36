/*
 * Walks the app one screen at a time. It builds each activity, lets FirstActivity's thread run and
 * idles the main looper. Then it prints the screen, runs any queued service starts, grants the
 * overlay on PermissionActivity and follows the next activity that was started. A replaced
 * security manager turns System.exit into an exception, so the app quitting ends the walk with a
 * message instead of stopping the JVM. The previous manager is always put back.
 */
package start

import android.app.Activity
import android.app.Notification
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyvara.screenrecorder.videorecorder.R
import com.cyvara.screenrecorder.videorecorder.activity.FirstActivity
import com.cyvara.screenrecorder.videorecorder.activity.MainActivity
import com.cyvara.screenrecorder.videorecorder.privacy.PermissionActivity
import mediastore.MediaStoreProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import org.robolectric.shadows.ShadowSettings
import java.io.File
import java.security.Permission

/**
 * The start command (README): runs the app under Robolectric as a user starts it, from its
 * launcher (or, with -Dstart.at=main, from MainActivity behind the splash check), follows each
 * activity and service the app starts, and prints each screen with its visible texts, writing a
 * PNG of it to target/start/ where Robolectric draws real pixels (-Drobolectric.graphicsMode=NATIVE).
 * Not part of the test suite (pom.xml excludes it).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The folder is created when the class is built, and a later run overwrites pictures that have
     * the same names.
     */
    private val pngs = File("target/start").apply { mkdirs() }
    /**
     * Numbers the screens and caps the walk at 12 of them.
     */
    private var screens = 0

    @Test
    fun start() {
        MediaStoreProvider.register(app)
        // Any other value, or none, starts at FirstActivity.
        val first = if (System.getProperty("start.at") == "main") MainActivity::class.java else FirstActivity::class.java
        val previous = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            // The empty checkPermission allows everything else, including restoring the old
            // manager; only exit is refused.
            override fun checkPermission(perm: Permission) {}
            // Throwing inside exit unwinds the whole walk back to the catch below.
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            follow(Intent(app, first))
        } catch (e: SecurityException) {
            println("== the app quit (${e.message}): the splash's package-name check")
        } finally {
            // Runs even when the walk fails with something other than a SecurityException.
            System.setSecurityManager(previous)
        }
    }

    private fun follow(intent: Intent) {
        var next: Intent? = intent
        // Stops when an activity starts no other activity, or after 12 screens, so a cycle of
        // activities cannot run forever.
        while (next != null && screens < 12) {
            // The unchecked cast requires the component to name an Activity class.
            val activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            Thread.sleep(300) // FirstActivity starts the service from a thread of its own
            shadowOf(Looper.getMainLooper()).idle()
            show(activity)
            // generateSequence stops at the first null, so every queued start is drained, and each
            // one builds a fresh service.
            generateSequence { shadowOf(app).nextStartedService }.forEach { startService(it) }
            if (activity is PermissionActivity) grantOverlay(activity)
            // Only the first activity in the queue is followed; nextStartedActivity consumes it.
            next = shadowOf(activity).nextStartedActivity
        }
    }

    private fun startService(intent: Intent) {
        val service = Robolectric.buildService(Class.forName(intent.component!!.className) as Class<Service>, intent)
            .create().startCommand(0, 1).get()
        // This is null when the service never went to the foreground, and then the printed suffix
        // is empty.
        val notification = shadowOf(service).lastForegroundNotification
        println("== service ${service.javaClass.simpleName} started (${intent.action ?: "no action"})" +
            (notification?.let { ", foreground notification: ${it.extras.getCharSequence(Notification.EXTRA_TITLE) ?: ""}" } ?: ""))
    }

    /** The user taps the grant button and allows drawing over other apps. */
    private fun grantOverlay(activity: Activity) {
        println("-- user: taps the grant button and allows drawing over other apps")
        activity.findViewById<View>(R.id.grantPermissionButton).performClick()
        // If the click starts nothing, the overlay is not granted and the walk goes on.
        val settings = shadowOf(activity).nextStartedActivity ?: return
        // Set before the result arrives, so the activity's check finds the permission granted.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun show(activity: Activity) {
        screens++
        val root = activity.window.decorView
        println("== screen $screens: ${activity.javaClass.simpleName}")
        texts(root).distinct().forEach { println("   $it") }
        // A picture is taken only in native mode and once the view is laid out, because
        // createBitmap rejects a width of 0.
        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) == GraphicsMode.Mode.NATIVE && root.width > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The name is the screen number and the class, for example "1-FirstActivity.png".
            val png = File(pngs, "$screens-${activity.javaClass.simpleName}.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   (picture: ${png.path})")
        }
    }

    /**
     * Depth first, so texts come out in layout order. A hidden view drops its whole subtree, and
     * blank or whitespace-only texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
