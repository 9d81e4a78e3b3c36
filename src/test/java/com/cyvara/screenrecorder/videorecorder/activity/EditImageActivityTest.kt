/*
 * Tests the image editor on a 400x200 PNG that is written into external storage before each test,
 * with MediaStoreProvider registered on the test application. open builds the intent the way the
 * viewer screens do, with the file path and, by default, a ScreenshotModel that carries the
 * image's media-store URI. Helpers click views or ratio chips and drain the main looper after each
 * step. Results are read as the sizes of the crop view's image and cropped bitmaps, and as the
 * matrix Robolectric records for a bitmap made from a matrix. The scanner shadow reports each
 * scanned path back synchronously.
 */
package com.cyvara.screenrecorder.videorecorder.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.dialog.DiscardEditDialog
import com.cyvara.screenrecorder.videorecorder.R
import com.cyvara.screenrecorder.videorecorder.model.ScreenshotModel
import com.isseiaoki.simplecropview.CropImageView
import mediastore.MediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The device's media scanner reports each scanned path back, as it does once the scan ends. */
@Implements(MediaScannerConnection::class)
class ReportingScanner {
    companion object {
        @JvmStatic
        @Implementation
        fun scanFile(context: Context, paths: Array<String>, types: Array<String>?, callback: MediaScannerConnection.OnScanCompletedListener?) {
            // The callback is called inline for each path with a file URI, so any handling of a
            // finished scan runs before the test's next line.
            paths.forEach { callback?.onScanCompleted(it, Uri.fromFile(File(it))) }
        }
    }
}

/** The image editor as ZoomablePhotoActivity and SaveImageActivity open it, on a 400x200 PNG. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ReportingScanner::class])
class EditImageActivityTest {

    private lateinit var image: File

    /** FileProvider keeps the roots it read in a static map; each test has its own storage folder. */
    @Before
    @After
    fun forgetFileProviderRoots() {
        // Runs both before and after each test, and swaps in an empty map so no root cached from
        // another test's storage folder is reused.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.set(null, HashMap<String, Any>())
    }

    @Before
    fun makeImage() {
        // Registered before the image is written; open() later reads an _ID from it.
        MediaStoreProvider.register(RuntimeEnvironment.getApplication())
        image = File(Environment.getExternalStorageDirectory(), "DCIM/DiavoScreenRecorder/diavo_screenshot/shot.png")
        image.parentFile!!.mkdirs()
        image.outputStream().use { Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Zoomable's Edit: the path and the media-store row of the image. */
    private fun open(withObject: Boolean = true): EditImageActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), EditImageActivity::class.java).putExtra("URL_FILE", image.path)
        if (withObject) {
            val resolver = RuntimeEnvironment.getApplication().contentResolver
            // Takes the _ID of the first row; the test writes a single image.
            val id = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media._ID), null, null, null)!!
                .use { it.moveToFirst(); it.getLong(0) }
            val uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toString())
            intent.putExtra("OBJECT_FILE", ScreenshotModel(image.path, uri, image.name, 0))
        }
        // The looper is drained after setup, so posted loading has finished before the caller
        // reads the crop view.
        return Robolectric.buildActivity(EditImageActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun EditImageActivity.crop() = findViewById<CropImageView>(R.id.cropView)
    private fun Bitmap.size() = "${width}x$height"
    /**
     * Clicks, then drains the looper, so the view's posted work is done before any assertion.
     */
    private fun EditImageActivity.click(id: Int) = findViewById<View>(id).performClick().also { idle() }

    /** Taps the ratio chip at a position of MediaFileUtils.getCropRatios(). */
    private fun EditImageActivity.chip(position: Int): View {
        val list = findViewById<RecyclerView>(R.id.rcvCrop)
        // Scrolls first, so the holder at that position is laid out and can be found.
        list.scrollToPosition(position)
        idle()
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        row.findViewById<View>(R.id.ll_crop).performClick()
        idle()
        // The row is looked up again after the tap, so the returned view reflects the state after
        // the click.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun opensTheImageFramedWhole() {
        val crop = open().crop()
        assertEquals("400x200", crop.imageBitmap.size())
        // On opening, the crop frame covers the whole image, so both bitmaps are 400x200.
        assertEquals("400x200", crop.croppedBitmap.size())
    }

    @Test
    fun ratioChipFramesAndIsHighlighted() {
        val activity = open()
        val row = activity.chip(11) // "3:2"
        // A 3:2 frame on 400x200 is limited by the height: 200 high gives 300 wide.
        assertEquals("300x200", activity.crop().croppedBitmap.size())
        assertEquals(ContextCompat.getColor(activity, R.color.color_app), row.findViewById<TextView>(R.id.tv_crop).currentTextColor)
        // The ratio list has 15 entries.
        assertEquals(15, activity.findViewById<RecyclerView>(R.id.rcvCrop).adapter!!.itemCount)
    }

    @Test
    fun rotateTurnsAndApplyKeepsTheTurn() {
        val activity = open()
        activity.click(R.id.txtRotate)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.linearRotate).visibility)
        activity.click(R.id.tvRotateRight)
        // A right turn swaps the sides before apply, from 400x200 to 200x400.
        assertEquals("200x400", activity.crop().croppedBitmap.size())
        activity.click(R.id.txtRotateApply)
        val applied = activity.crop().imageBitmap
        assertEquals("200x400", applied.size())
        val turn = FloatArray(9).also { shadowOf(applied).createdFromMatrix.getValues(it) }
        assertEquals(-1f, turn[Matrix.MSKEW_X], 0.001f) // a quarter turn, not a mirror
    }

    @Test
    fun flipApplyFlipsTheImage() {
        val activity = open()
        activity.click(R.id.txtRotate)
        activity.click(R.id.tvRotateLeft)
        activity.click(R.id.txtFlip)
        activity.click(R.id.txtFlipApply)
        val flipped = activity.crop().imageBitmap
        assertEquals("200x400", flipped.size())
        // The image keeps the 200x400 size of the applied left turn, and its recorded matrix has a
        // Y scale of -1.
        assertEquals(-1f, FloatArray(9).also { shadowOf(flipped).createdFromMatrix.getValues(it) }[Matrix.MSCALE_Y])
    }

    @Test
    fun saveWritesTheCropAndTurnAndReturnsThePath() {
        val activity = open()
        activity.click(R.id.txtRotate)
        activity.click(R.id.tvRotateRight)
        activity.chip(3) // "4:5"
        activity.click(R.id.txtSave)
        val saved = BitmapFactory.decodeFile(image.path)
        // A right turn gives 200x400; a 4:5 frame on that is limited by the width, so 200 wide
        // gives 250 high, and that is the size written over the original file.
        assertEquals("200x250", saved.size())
        val result = shadowOf(activity)
        assertEquals(1124, result.resultCode)
        // The same path is handed back as URL_FILE, and the screen finishes.
        assertEquals(image.path, result.resultIntent.getStringExtra("URL_FILE"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun resetReloadsTheOriginal() {
        val activity = open()
        activity.click(R.id.txtRotate)
        activity.click(R.id.tvRotateRight)
        activity.click(R.id.txtRotateApply)
        activity.click(R.id.txtDiscard)
        // Discard after an applied turn brings back the original 400x200 image and frame.
        assertEquals("400x200", activity.crop().imageBitmap.size())
        assertEquals("400x200", activity.crop().croppedBitmap.size())
    }

    @Test
    fun backAsksAndDiscardFinishes() {
        val activity = open()
        activity.click(R.id.ivBack)
        val dialog = ShadowDialog.getLatestDialog() as DiscardEditDialog
        dialog.findViewById<View>(R.id.tvKeepEditing).performClick()
        // Keep editing closes the dialog without finishing the screen.
        assertFalse(dialog.isShowing || activity.isFinishing)
        activity.onBackPressed()
        // After back is pressed again, Discard on the same dialog object finishes the screen.
        dialog.findViewById<View>(R.id.tvDiscard).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun framesByCropType() {
        // Opened with only the path, without the ScreenshotModel extra.
        val activity = open(withObject = false)
        activity.chip(2) // 1:1
        // A 1:1 frame on 400x200 is limited by the height: 200x200.
        assertEquals("200x200", activity.crop().croppedBitmap.size())
        activity.chip(1) // Free: the whole image to start from
        assertEquals("400x200", activity.crop().croppedBitmap.size())
        activity.chip(2)
        activity.chip(0) // Original: the image's own ratio
        assertEquals("400x200", activity.crop().croppedBitmap.size())
    }

    @Test
    fun emptyPathCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), EditImageActivity::class.java).putExtra("URL_FILE", "")
        // An empty path makes the screen finish during setup.
        assertTrue(Robolectric.buildActivity(EditImageActivity::class.java, intent).setup().get().isFinishing)
    }
}
