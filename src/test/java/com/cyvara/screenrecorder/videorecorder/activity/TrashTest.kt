/*
 * Builds TrashActivity over files the tests write into the two trash folders, and checks its two
 * tabs, tab 0 for videos and tab 1 for screenshots, through their fragment views and TrashAdapter
 * lists. The lists load off the main thread, so each check goes through await, which idles the
 * main looper and polls. Restores move files back to the record or screenshot folder. Deletes go
 * through a system consent that allowSystemDelete answers by deleting the asked URIs through the
 * content resolver and then reporting success. The last test runs the application's onCreate to
 * check the purge by file age.
 */
package com.cyvara.screenrecorder.videorecorder.activity

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import adapters.TabPagerAdapter
import adapters.TrashAdapter
import app.ui.TrashBaseFragment
import com.cyvara.screenrecorder.videorecorder.MainApplication
import com.cyvara.screenrecorder.videorecorder.R
import mediastore.MediaStoreProvider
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

/**
 * The trash: its two tabs, the preview, selection, emptying and the weekly purge at start, on
 * files under DCIM that each test makes.
 */
@RunWith(RobolectricTestRunner::class)
class TrashTest {
    /**
     * These are getters, not stored values, so each access reads the current test's application
     * and storage directory.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val root get() = File(Environment.getExternalStorageDirectory(), "DCIM/DiavoScreenRecorder")
    private val videos get() = File(root, "diavo_trash/diavo_trash_record")
    private val shots get() = File(root, "diavo_trash/diavo_trash_screenshot")

    @Before
    fun setUp() {
        // MediaStoreProvider is registered on the application before each test, and
        // allowSystemDelete later deletes through the content resolver.
        MediaStoreProvider.register(app)
    }

    private fun file(dir: File, name: String, ageMillis: Long = 0): File =
        File(dir.apply { mkdirs() }, name).apply {
            // Writes the sixteen bytes 0 to 15, so every file is non-empty.
            writeBytes(ByteArray(16) { it.toByte() })
            // Moving the modification time back by ageMillis is how the purge test makes files
            // look old; the default of 0 makes them current.
            setLastModified(System.currentTimeMillis() - ageMillis)
        }

    /** Runs the main looper until the check holds; the loaders query on a background thread. */
    private fun await(check: () -> Boolean) {
        // Makes up to 200 tries 10 ms apart, roughly two seconds plus the idling, then fails.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    private fun open(): TrashActivity = Robolectric.buildActivity(TrashActivity::class.java).setup().get()

    private fun TrashActivity.tab(i: Int) =
        (findViewById<ViewPager>(R.id.viewPager).adapter as TabPagerAdapter).getFragment(i) as TrashBaseFragment

    private fun TrashBaseFragment.list() = requireView().findViewById<RecyclerView>(R.id.rcvTrash)

    /** The names a tab lists, or null while it shows its empty text. */
    private fun TrashBaseFragment.names(): List<String>? {
        // A visible empty text wins even if an adapter is still attached, so null means the tab
        // itself reports empty.
        if (requireView().findViewById<View>(R.id.tvTrashEmpty).visibility == View.VISIBLE) return null
        // No adapter yet means nothing has loaded, reported as an empty list rather than null.
        // Names are sorted so the comparison ignores load order.
        val adapter = list().adapter as TrashAdapter? ?: return emptyList()
        return adapter.allTrash.map { it.name }.sorted()
    }

    private fun TrashBaseFragment.row(i: Int): View {
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView bind its rows; without
        // it the view holder lookup would find nothing.
        list().measure(0, 0)
        list().layout(0, 0, 1080, 1920)
        return list().findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun TrashActivity.title() = findViewById<TextView>(R.id.tvTitle).text.toString()

    private fun confirmLatestDialog(button: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
    }

    /** The system's delete consent (request 102): the user allows, the media store deletes. */
    private fun allowSystemDelete(activity: Activity) {
        // The delete is sent as an IntentSender request with code 102. The same request is also
        // recorded as a started activity whose clip data holds the URIs that were asked about.
        val request = shadowOf(activity).lastIntentSenderRequest
        assertEquals(102, request.requestCode)
        val asked = shadowOf(app).nextStartedActivity.clipData!!
        // The test performs the deletion itself, one URI for each clip item, before reporting
        // RESULT_OK for request 102.
        for (i in 0 until asked.itemCount) app.contentResolver.delete(asked.getItemAt(i).uri, null, null)
        shadowOf(activity).callOnActivityResult(102, Activity.RESULT_OK, null)
    }

    @Test
    fun trashListsVideosWithDurationAndScreenshots() {
        file(videos, "rec_1.mp4")
        file(shots, "shot_1.png")
        // A file outside the trash folders must not appear in either tab.
        file(File(root, "diavo_record"), "kept.mp4")
        // The trash reads a duration of 125000 ms for this path and shows it as 2:05, that is 125
        // seconds, or 2 minutes and 5 seconds.
        ShadowMediaMetadataRetriever.addMetadata(File(videos, "rec_1.mp4").path, MediaMetadataRetriever.METADATA_KEY_DURATION, "125000")
        val activity = open()
        await { activity.tab(0).names() == listOf("rec_1.mp4") && activity.tab(1).names() == listOf("shot_1.png") }
        assertEquals("2:05", activity.tab(0).row(0).findViewById<TextView>(R.id.tvTrashTime).text.toString())
        // Screenshot rows hide the time field.
        assertEquals(View.GONE, activity.tab(1).row(0).findViewById<View>(R.id.tvTrashTime).visibility)
        // With items in the trash, the empty-trash action is shown.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvEmptyTrash).visibility)
    }

    @Test
    fun emptyTrashShowsEmptyTabsAndHidesEmptyAction() {
        val activity = open()
        await { activity.tab(0).names() == null && activity.tab(1).names() == null }
        assertEquals(View.GONE, activity.tab(0).list().visibility)
        // An empty trash hides both the list and the empty-trash action.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvEmptyTrash).visibility)
    }

    @Test
    fun previewPlaysVideoAndRestoresItToGallery() {
        val trashed = file(videos, "rec_1.mp4")
        val activity = open()
        await { activity.tab(0).names() == listOf("rec_1.mp4") }
        activity.tab(0).row(0).performClick()
        // Waits until the row click has started an activity, then takes that intent to build the
        // preview.
        await { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(TrashPreviewActivity::class.java.name, intent.component?.className)

        val preview = Robolectric.buildActivity(TrashPreviewActivity::class.java, intent).setup().get()
        assertEquals("rec_1.mp4", preview.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.videoPreview).visibility)
        assertEquals(View.GONE, preview.findViewById<View>(R.id.imPreview).visibility)
        preview.findViewById<View>(R.id.btnRestore).performClick()
        // The restore confirmation uses the tvDelete id for its confirm button.
        confirmLatestDialog(R.id.tvDelete)
        assertTrue(preview.isFinishing)
        assertFalse(trashed.exists())
        // Restoring moves the file from the video trash folder into diavo_record under the same
        // name.
        assertTrue(File(root, "diavo_record/rec_1.mp4").exists())
        // The list behind the preview reloads and shows the empty text.
        await { activity.tab(0).names() == null }
    }

    @Test
    fun previewShowsImageAndDeletesIt() {
        val trashed = file(shots, "shot_1.png")
        val activity = open()
        await { activity.tab(1).names() == listOf("shot_1.png") }
        // The preview is built from the adapter's own model under DATA_TRASH rather than through a
        // row click.
        val model = (activity.tab(1).list().adapter as TrashAdapter).allTrash[0]
        val intent = Intent(app, TrashPreviewActivity::class.java).putExtra("DATA_TRASH", model)
        val preview = Robolectric.buildActivity(TrashPreviewActivity::class.java, intent).setup().get()
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.imPreview).visibility)
        assertEquals(View.GONE, preview.findViewById<View>(R.id.videoPreview).visibility)
        preview.findViewById<View>(R.id.btnDelete).performClick()
        confirmLatestDialog(R.id.tvDelete)
        assertTrue(preview.isFinishing)
        assertFalse(trashed.exists())
        await { activity.tab(1).names() == null }
    }

    @Test
    fun selectionCountsTogglesAndBackLeavesIt() {
        file(videos, "a.mp4"); file(videos, "b.mp4"); file(videos, "c.mp4")
        val activity = open()
        val tab = activity.tab(0)
        await { tab.names()?.size == 3 }
        // A long click enters selection mode with one item, and later plain clicks toggle rows in
        // and out.
        tab.row(0).performLongClick()
        assertEquals("1 selected", activity.title())
        tab.row(1).performClick()
        tab.row(2).performClick()
        assertEquals("3 selected", activity.title())
        tab.row(1).performClick()
        assertEquals("2 selected", activity.title())
        assertEquals(View.VISIBLE, tab.requireView().findViewById<View>(R.id.llOption).visibility)

        // The first back leaves selection mode, clearing the title, the option bar, the check
        // marks and the selected set, without finishing. The second back finishes the activity.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        assertEquals(activity.getString(R.string.trash), activity.title())
        assertEquals(View.GONE, tab.requireView().findViewById<View>(R.id.llOption).visibility)
        assertEquals(View.GONE, tab.row(0).findViewById<ImageView>(R.id.imCheck).visibility)
        assertTrue((tab.list().adapter as TrashAdapter).selected.isEmpty())
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun restoreSelectedPutsSeveralBack() {
        file(shots, "a.png"); file(shots, "b.png"); file(shots, "c.png")
        val activity = open()
        val tab = activity.tab(1)
        await { tab.names()?.size == 3 }
        // Names come from each model's path in adapter order, matching rows 0 and 1 picked below.
        val picked = (tab.list().adapter as TrashAdapter).allTrash.take(2).map { File(it.path).name }
        tab.row(0).performLongClick()
        tab.row(1).performClick()
        tab.requireView().findViewById<View>(R.id.llRestore).performClick()
        // The confirm button is again tvDelete.
        confirmLatestDialog(R.id.tvDelete)
        for (name in picked) {
            assertTrue(name, File(root, "diavo_screenshot/$name").exists())
            assertFalse(name, File(shots, name).exists())
        }
        // Restoring leaves selection mode, and the title goes back to the trash title.
        assertEquals(activity.getString(R.string.trash), activity.title())
        await { tab.names()?.size == 1 }
    }

    @Test
    fun deleteSelectedAsksTheSystemAndReloads() {
        file(videos, "a.mp4"); file(videos, "b.mp4")
        val activity = open()
        val tab = activity.tab(0)
        await { tab.names()?.size == 2 }
        // Takes the two names in adapter order; row 0, long-clicked below, is the one deleted.
        val (gone, kept) = (tab.list().adapter as TrashAdapter).allTrash.map { it.name }
        // The adapter instance is kept because a reload installs a new one, and the check below
        // compares instances.
        val shown = tab.list().adapter
        tab.row(0).performLongClick()
        tab.requireView().findViewById<View>(R.id.llDelete).performClick()
        confirmLatestDialog(R.id.tvDelete)
        // The list reloads at once, before the user answers the system, and again after.
        await { tab.list().adapter !== shown }
        // Both files are still listed, since nothing is removed until the system consent is
        // answered.
        assertEquals(2, tab.names()?.size)
        allowSystemDelete(activity)
        await { tab.names() == listOf(kept) }
        assertFalse(File(videos, gone).exists())
    }

    @Test
    fun emptyTrashDeletesTheCurrentTabOnly() {
        file(videos, "a.mp4"); file(shots, "s.png")
        val activity = open()
        await { activity.tab(0).names() != null && activity.tab(1).names() != null }
        // Switches to the screenshot tab so that the action applies to tab 1.
        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        val shown = activity.tab(1).list().adapter
        activity.findViewById<View>(R.id.tvEmptyTrash).performClick()
        // The empty-trash dialog confirms with tvConfirm, not the tvDelete used elsewhere.
        confirmLatestDialog(R.id.tvConfirm)
        // The tab reloads at once, before the user answers the system, as on the device.
        await { activity.tab(1).list().adapter !== shown }
        allowSystemDelete(activity)
        await { activity.tab(1).names() == null }
        assertFalse(File(shots, "s.png").exists())
        // The video tab keeps its file.
        assertEquals(listOf("a.mp4"), activity.tab(0).names())
    }

    @Test
    fun recreatedScreenListsAgain() {
        file(videos, "a.mp4")
        val controller = Robolectric.buildActivity(TrashActivity::class.java).setup()
        await { controller.get().tab(0).names() != null }
        // Recreation destroys and rebuilds the activity, and the new instance's fragment must load
        // its list again.
        controller.recreate()
        await { controller.get().tab(0).names() == listOf("a.mp4") }
    }

    @Test
    fun startPurgesTrashOlderThanAWeek() {
        // One week in milliseconds is 7 × 24 × 3,600,000 = 604,800,000. Files one minute on either
        // side of it test the boundary.
        val week = 7 * 24 * 3600_000L
        val minute = 60_000L
        val old = listOf(file(videos, "old.mp4", week + minute), file(shots, "old.png", week + minute))
        val recent = listOf(file(videos, "new.mp4", week - minute), file(shots, "new.png", week - minute))
        (app as MainApplication).onCreate()
        old.forEach { assertFalse(it.name, it.exists()) }
        recent.forEach { assertTrue(it.name, it.exists()) }
    }
}
