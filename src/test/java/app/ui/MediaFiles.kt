package app.ui

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import mediastore.MediaStoreProvider
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

/** Files the tests put where the app records and captures, and waits for the lists that show them. */
object MediaFiles {
    /**
     * Each test gets its own storage folder: registers the media-store stand-in, and drops the
     * FileProvider roots a test before this one cached for its folder.
     */
    fun storage() {
        MediaStoreProvider.register(RuntimeEnvironment.getApplication())
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    fun dir(name: String) = File(Environment.getExternalStorageDirectory(), "DCIM/DiavoScreenRecorder/$name")

    /** A 1 MB recording of [seconds] (0: no readable duration), added at [time] (seconds). */
    fun video(name: String, seconds: Long, time: Long = 1_000): File = File(dir("diavo_record").apply { mkdirs() }, name).apply {
        writeBytes(ByteArray(1 shl 20))
        setLastModified(time * 1000)
        if (seconds > 0) lasts(this, seconds)
    }

    /** What the device reads as [file]'s duration. */
    fun lasts(file: File, seconds: Long) =
        ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "${seconds * 1000}")

    fun screenshot(name: String, time: Long = 1_000, folder: String = "diavo_screenshot"): File =
        File(dir(folder).apply { mkdirs() }, name).apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            setLastModified(time * 1000)
        }

    /** Runs the main looper until [done] holds; the loaders query on their own thread. */
    fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    /** The rows a list shows, once laid out. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
}
