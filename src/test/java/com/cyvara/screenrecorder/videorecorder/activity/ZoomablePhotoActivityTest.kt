/*
 * Opens ZoomablePhotoActivity the way the app does, by tapping the first row of the grid in
 * MainActivity's page 1, and builds the viewer from the intent that tap started.
 * MediaFiles.storage() runs before each test. The single test walks one file through show, share,
 * edit, rename and trash, so each check depends on the name and pixels the step before left on
 * disk.
 */
package com.cyvara.screenrecorder.videorecorder.activity

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import adapters.TabPagerAdapter
import app.ui.MediaFiles.dir
import app.ui.MediaFiles.idleUntil
import app.ui.MediaFiles.rows
import app.ui.MediaFiles.screenshot
import com.cyvara.screenrecorder.videorecorder.R
import com.github.chrisbanes.photoview.PhotoView
import app.ui.MediaFiles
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The photo viewer, opened from the Screenshots tab: shows, shares, edits, renames and trashes. */
@RunWith(RobolectricTestRunner::class)
class ZoomablePhotoActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = MediaFiles.storage()

    /**
     * The grid's adapter is set after the view exists, so idleUntil waits for it before row 0 is
     * clicked. The intent that MainActivity started is returned unchanged.
     */
    private fun openedFromTab(): Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val shots = (main.findViewById<ViewPager>(R.id.viewPager).adapter as TabPagerAdapter).getItem(1)
        val grid = shots.requireView().findViewById<RecyclerView>(R.id.recyclerScreenshot)
        idleUntil { grid.adapter != null }
        rows(grid)[0].findViewById<View>(R.id.root_screenshot).performClick()
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun showsSharesEditsRenamesAndMovesToTrash() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The screenshot has to exist before openedFromTab runs, so that row 0 of the grid is this
        // file.
        val shot = screenshot("shot.png")
        val activity = Robolectric.buildActivity(ZoomablePhotoActivity::class.java, openedFromTab()).setup().get()
        val name = activity.findViewById<TextView>(R.id.nameText)
        val photo = activity.findViewById<PhotoView>(R.id.photoView)
        assertEquals("shot", name.text.toString())
        // The photo view shows the 8-pixel-wide image that screenshot() wrote; after the edit
        // below, the same check must read 16.
        assertEquals(8, photo.drawable.intrinsicWidth)

        fun sharedName(): String? {
            activity.findViewById<View>(R.id.shareButton).performClick()
            val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("image/*", share.type)
            return share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment
        }
        assertEquals("shot.png", sharedName())

        activity.findViewById<View>(R.id.editButton).performClick()
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(EditImageActivity::class.java.name, edit.component?.className)
        // The edit screen gets the file's path, not a copy of its pixels.
        assertEquals(shot.path, edit.getStringExtra("URL_FILE"))
        // The test plays the editor's part by overwriting the same file with a 16x16 PNG.
        shot.outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Delivers result code 1124 with the path, as the editor would. The viewer must reload
        // from disk, so the drawable's width goes from 8 to 16.
        shadowOf(activity).receiveResult(edit, 1124, Intent().putExtra("URL_FILE", shot.path))
        assertEquals(16, photo.drawable.intrinsicWidth)

        // The rename dialog uses the same etFileName and tvRename ids as the video player's
        // dialog.
        activity.findViewById<View>(R.id.renameButton).performClick()
        val rename = ShadowDialog.getLatestDialog()
        rename.findViewById<EditText>(R.id.etFileName).setText("trip")
        rename.findViewById<View>(R.id.tvRename).performClick()
        val trip = File(shot.parentFile, "trip.png")
        assertTrue(trip.isFile && !shot.exists())
        assertEquals("trip", name.text.toString())
        assertEquals(activity.getString(R.string.change_name_successfully), ShadowToast.getTextOfLatestToast())
        // Sharing after the rename must name trip.png, so the viewer's current path follows the
        // rename.
        assertEquals("trip.png", sharedName())

        activity.findViewById<View>(R.id.deleteButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDelete).performClick()
        // Screenshots go to their own trash folder, separate from the one for recordings.
        assertTrue(File(dir("diavo_trash/diavo_trash_screenshot"), "trip.png").isFile)
        assertFalse(trip.exists())
        assertTrue(activity.isFinishing)
    }
}
