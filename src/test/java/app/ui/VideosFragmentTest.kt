/*
 * Tests MainActivity's Videos tab, the fragment at pager position 0. Recordings are 1 MB files in
 * the record folder whose durations the metadata retriever is told to report, and the list is
 * polled until its rows show exactly the expected names. The tests cover newest-first order with
 * duration and size text, opening a row in WatchVideoActivity, renaming, sharing, moving a file to
 * the trash folder, the empty state, leaving out files without a readable duration, and the toast
 * when a delete runs without storage permission.
 */
package app.ui

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import adapters.TabPagerAdapter
import app.ui.MediaFiles.dir
import app.ui.MediaFiles.idleUntil
import app.ui.MediaFiles.lasts
import app.ui.MediaFiles.rows
import app.ui.MediaFiles.video
import com.cyvara.screenrecorder.videorecorder.R
import com.cyvara.screenrecorder.videorecorder.activity.MainActivity
import com.cyvara.screenrecorder.videorecorder.activity.WatchVideoActivity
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

/** MainActivity's Videos tab: the recordings list and its row actions. */
@RunWith(RobolectricTestRunner::class)
class VideosFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    private lateinit var list: RecyclerView

    @Before
    fun setUp() {
        MediaFiles.storage()
    }

    /**
     * Builds a new activity each time, so a second call lists files added since; list then points
     * at that activity's recyclerVideo.
     */
    private fun open() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val videos = (activity.findViewById<ViewPager>(R.id.viewPager).adapter as TabPagerAdapter).getItem(0)
        list = videos.requireView().findViewById(R.id.recyclerVideo)
    }

    private fun empty() = activity.findViewById<View>(R.id.linearNoVideoData)

    private fun names() = rows(list).map { it.findViewById<TextView>(R.id.tvVideoName).text.toString() }

    /**
     * Waits until the adapter exists and the laid-out names match in order; a longer or reordered
     * list keeps it waiting until the poll fails after 300 rounds.
     */
    private fun waitForNames(vararg expected: String) = idleUntil { list.adapter != null && names() == expected.toList() }

    /**
     * Clicks a control on the first row and returns the latest dialog, which is an older one if
     * the click showed none.
     */
    private fun rowDialog(id: Int) = rows(list)[0].findViewById<View>(id).performClick().let { ShadowDialog.getLatestDialog() }

    @Test
    fun listsRecordingsNewestFirstAndOpensOne() {
        val old = video("old.mp4", 75, time = 1_000)
        video("new.mp4", 9, time = 2_000)
        open()
        waitForNames("new.mp4", "old.mp4")
        assertEquals(View.GONE, empty().visibility)
        val row = rows(list)[1]
        // Row 1 is old.mp4, the earlier file; its 75 seconds read as 1:15 and its 1,048,576 bytes
        // as 1.00 MB.
        assertEquals("1:15", row.findViewById<TextView>(R.id.tvVideoDuration).text.toString())
        assertEquals("1.00 MB", row.findViewById<TextView>(R.id.tvVideoSize).text.toString())

        row.findViewById<View>(R.id.constraintItemParent).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WatchVideoActivity::class.java.name, started.component?.className)
        assertEquals(old.path, started.getStringExtra("URL_FILE"))
    }

    @Test
    fun rowRenamesSharesAndMovesToTrash() {
        // This grant is what lets the final delete succeed; the last test runs the same delete
        // without it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val clip = video("clip.mp4", 5)
        open()
        waitForNames("clip.mp4")

        val rename = rowDialog(R.id.imRename)
        // The field starts with the name minus its .mp4 extension.
        assertEquals("clip", rename.findViewById<EditText>(R.id.etFileName).text.toString())
        // The new name gets a 5 second duration before it exists, because the list leaves out
        // files without one.
        val trip = File(clip.parentFile, "trip.mp4").also { lasts(it, 5) }
        rename.findViewById<EditText>(R.id.etFileName).setText("trip")
        rename.findViewById<View>(R.id.tvRename).performClick()
        assertTrue(trip.isFile && !clip.exists())
        waitForNames("trip.mp4")

        rows(list)[0].findViewById<View>(R.id.imShare).performClick()
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("video/mp4", share.type)
        assertEquals("trip.mp4", share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)

        rowDialog(R.id.imDelete).findViewById<View>(R.id.tvDelete).performClick()
        // Delete moves the file into the record trash folder rather than erasing it, and the
        // emptied list then shows the empty state.
        assertTrue(File(dir("diavo_trash/diavo_trash_record"), "trip.mp4").isFile)
        assertFalse(trip.exists())
        idleUntil { empty().visibility == View.VISIBLE }
    }

    @Test
    fun emptyFolderShowsTheEmptyStateAndZeroDurationFilesAreSkipped() {
        open()
        idleUntil { empty().visibility == View.VISIBLE }

        // broken.mp4 is the newest but has no readable duration, so only good.mp4 may show; the
        // second open picks up both files.
        video("broken.mp4", 0, time = 2_000)
        video("good.mp4", 3)
        open()
        waitForNames("good.mp4")
    }

    @Test
    fun deleteWithoutStoragePermissionFailsAndKeepsTheFile() {
        val clip = video("clip.mp4", 5)
        open()
        waitForNames("clip.mp4")
        rowDialog(R.id.imDelete).findViewById<View>(R.id.tvDelete).performClick()
        // Without the grant the delete shows delete_fail and leaves the file in place.
        assertEquals(activity.getString(R.string.delete_fail), ShadowToast.getTextOfLatestToast())
        assertTrue(clip.isFile)
    }
}
