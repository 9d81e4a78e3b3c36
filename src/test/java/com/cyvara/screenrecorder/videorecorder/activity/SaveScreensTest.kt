/*
 * Exercises SaveVideoActivity and SaveImageActivity, each opened with a URL_FILE extra that names
 * a file the test writes under external storage. Shared helpers make the taps, drain the
 * activities each tap started, and check the share buttons, the chooser and the home button the
 * same way on both screens. setUp leaves one installed activity that accepts ACTION_SEND for
 * images and videos, so exactly one share button finds its app and the other four fall back to a
 * toast. The shared stream is opened through the content resolver and compared by size with the
 * source file.
 */
package com.cyvara.screenrecorder.videorecorder.activity

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.core.content.FileProvider
import com.cyvara.screenrecorder.videorecorder.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The screens that a finished recording or screenshot opens. */
@RunWith(RobolectricTestRunner::class)
class SaveScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // FileProvider caches its roots statically, while each test has its own storage folder.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // Only Telegram is installed; it takes shared images and videos.
        val telegram = ComponentName("org.telegram.messenger", "org.telegram.ui.LaunchActivity")
        // The activity is added first and its filter second, so that intent resolution finds it
        // for ACTION_SEND with either MIME type.
        shadowOf(app.packageManager).addActivityIfNotPresent(telegram)
        shadowOf(app.packageManager).addIntentFilterForActivity(telegram, IntentFilter(Intent.ACTION_SEND).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("video/*")
            addDataType("image/*")
        })
    }

    /**
     * Creates the parent folders so callers can write the file straight away.
     */
    private fun media(folder: String, name: String) =
        File(Environment.getExternalStorageDirectory(), "DCIM/DiavoScreenRecorder/$folder/$name").apply { parentFile!!.mkdirs() }

    /** A tap as the user makes it, some time after the last one (the screens ignore double taps). */
    private fun tap(activity: Activity, id: Int) {
        // Setting the static lastClickTime to zero makes the next tap look long after the previous
        // one, so the guard against double taps lets it through.
        Class.forName("app.util.ContextUtilsKt").getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        activity.findViewById<View>(id).performClick()
        // Idles the main looper so that whatever the click posted, such as starting an activity,
        // happens before the caller looks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * nextStartedActivity removes each intent it returns, so this drains the queue, and a later
     * call sees only newer starts.
     */
    private fun started(activity: Activity): List<Intent> = generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    /** Taps each app button: the installed app gets the file, the others show their toast. */
    private fun sharesToEachApp(activity: Activity, buttons: List<Int>, type: String): Uri {
        // With checkActivities on, starting an intent that no activity matches throws, so only the
        // one installed app can be reached. It is turned off again before the helper returns.
        shadowOf(app).checkActivities(true)
        // The first button belongs to the installed app; the other four must each show their own
        // not-installed toast, in this order.
        val toasts = buttons.drop(1).map { button ->
            tap(activity, button)
            ShadowToast.getTextOfLatestToast()
        }
        assertEquals(listOf(R.string.not_install_messenger, R.string.not_install_facebook, R.string.not_install_instagram,
            R.string.not_install_twitter).map { app.getString(it) }, toasts)
        tap(activity, buttons[0])
        // single fails if the tap started no activity or more than one.
        val share = started(activity).single()
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("org.telegram.messenger", share.`package`)
        assertEquals(type, share.type)
        shadowOf(app).checkActivities(false)
        // Callers use the returned URI to read back the bytes that were handed to the app.
        return share.getParcelableExtra(Intent.EXTRA_STREAM)!!
    }

    private fun chooser(activity: Activity): Intent {
        tap(activity, R.id.btnShareMore)
        val chooser = started(activity).single()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real send intent in EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    private fun goesHome(activity: Activity) {
        tap(activity, R.id.btnHome)
        // The home button starts exactly one activity, and it must be MainActivity.
        assertEquals(MainActivity::class.java.name, started(activity).single().component?.className)
    }

    @Test
    fun saveVideoPlaysSharesAndGoesHome() {
        // Sixty-four zero bytes are enough, since only the byte count is compared after sharing.
        val video = media("diavo_record", "Record_20261216_161500.mp4").apply { writeBytes(ByteArray(64)) }
        val screen = Robolectric.buildActivity(SaveVideoActivity::class.java,
            Intent(app, SaveVideoActivity::class.java).putExtra("URL_FILE", video.path)).setup().get()

        // The title is the file name without its extension.
        assertEquals("Record_20261216_161500", screen.findViewById<TextView>(R.id.tvVideoName).text.toString())
        val player = shadowOf(screen.findViewById<VideoView>(R.id.videoView))
        assertEquals(video.path, player.videoURIString)
        // Calling the prepared listener by hand signals that the player is ready, and the screen
        // then starts playback.
        player.onPreparedListener.onPrepared(null)
        assertEquals(ShadowVideoView.START, player.currentVideoState)

        val shared = sharesToEachApp(screen, listOf(R.id.btnTelegram, R.id.btnMessenger, R.id.btnFacebook,
            R.id.btnInstagram, R.id.btnTwitter), "video/*")
        assertEquals(video.readBytes().size, app.contentResolver.openInputStream(shared)!!.use { it.readBytes() }.size)
        val more = chooser(screen)
        assertEquals("video/mp4", more.type)
        assertEquals(shared, more.getParcelableExtra(Intent.EXTRA_STREAM))
        goesHome(screen)
    }

    @Test
    fun saveImageShowsEditsSharesAndGoesHome() {
        val png = media("diavo_screenshot", "Screenshot_20261216_161500.png")
        // A 36 by 64 image gives a ratio of 0.5625, which tells the decoded bitmap apart from the
        // square placeholder.
        ImageIO.write(BufferedImage(36, 64, BufferedImage.TYPE_INT_RGB), "png", png)
        val screen = Robolectric.buildActivity(SaveImageActivity::class.java,
            Intent(app, SaveImageActivity::class.java).putExtra("URL_FILE", png.path)).setup().get()

        assertEquals("Screenshot_20261216_161500", screen.findViewById<TextView>(R.id.tvFileName).text.toString())
        val preview = screen.findViewById<ImageView>(R.id.imgPreview)
        // Glide decodes off the main thread; the 16 px placeholder shows until the screenshot is in.
        fun shown() = (preview.drawable as BitmapDrawable).bitmap
        // Up to 100 tries 100 ms apart, about ten seconds, idling the looper each time so the
        // decoded result can be delivered.
        for (i in 0 until 100) {
            if (shown().width != 16) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Only the aspect ratio is compared, within 0.01, because the decoded bitmap may be
        // scaled.
        assertEquals(36f / 64, shown().width.toFloat() / shown().height, 0.01f)

        tap(screen, R.id.btnEdit)
        val edit = started(screen).single()
        assertEquals(EditImageActivity::class.java.name, edit.component?.className)
        // The edit screen receives the same file path.
        assertEquals(png.path, edit.getStringExtra("URL_FILE"))

        val shared = sharesToEachApp(screen, listOf(R.id.btnShareTelegram, R.id.btnShareMessenger, R.id.btnShareFacebook,
            R.id.btnShareInstagram, R.id.btnShareTwitter), "image/*")
        // The image is compared by its length on disk.
        assertEquals(png.length().toInt(), app.contentResolver.openInputStream(shared)!!.use { it.readBytes() }.size)
        assertEquals(shared, chooser(screen).getParcelableExtra(Intent.EXTRA_STREAM))
        goesHome(screen)
    }
}
