/*
 * Tests MainActivity's Screenshots tab, the fragment at pager position 1. Each test writes 8 by 8
 * PNG files with set modification times into the screenshot folder, builds the activity and polls
 * the main looper until the grid or the empty state shows. Captures under the trash folder must
 * not be listed, the grid has three columns, and the newest capture comes first and opens in
 * ZoomablePhotoActivity with its path in both extras.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import adapters.TabPagerAdapter
import app.ui.MediaFiles.idleUntil
import app.ui.MediaFiles.rows
import app.ui.MediaFiles.screenshot
import com.cyvara.screenrecorder.videorecorder.R
import com.cyvara.screenrecorder.videorecorder.activity.MainActivity
import com.cyvara.screenrecorder.videorecorder.activity.ZoomablePhotoActivity
import com.cyvara.screenrecorder.videorecorder.model.ScreenshotModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** MainActivity's Screenshots tab: the grid of captures. */
@RunWith(RobolectricTestRunner::class)
class ScreenshotFragmentTest {
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        MediaFiles.storage()
    }

    /**
     * Builds a new MainActivity on each call; requireView throws unless setup() has already
     * created the fragment's view.
     */
    private fun grid(): RecyclerView {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val shots = (activity.findViewById<ViewPager>(R.id.viewPager).adapter as TabPagerAdapter).getItem(1)
        return shots.requireView().findViewById(R.id.recyclerScreenshot)
    }

    @Test
    fun listsScreenshotsInAGridAndOpensOne() {
        screenshot("old.png", time = 1_000)
        val new = screenshot("new.png", time = 2_000)
        screenshot("trashed.png", folder = "diavo_trash/diavo_trash_screenshot")
        val grid = grid()
        // Three files exist but trashed.png lies under diavo_trash, so only a count of exactly 2
        // ends the wait; listing it would give 3 and time out.
        idleUntil { grid.adapter?.itemCount == 2 }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.linearNoScreenshotData).visibility)
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)

        // Row 0 must be new.png, stamped at 2,000 seconds against 1,000 for old.png, which checks
        // newest-first order.
        rows(grid)[0].findViewById<View>(R.id.root_screenshot).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ZoomablePhotoActivity::class.java.name, started.component?.className)
        assertEquals(new.path, started.getStringExtra("URL_FILE"))
        assertEquals(new.path, started.getParcelableExtra<ScreenshotModel>("OBJECT_FILE")!!.path)
    }

    @Test
    fun noScreenshotsShowsTheEmptyState() {
        val grid = grid()
        // With no files written, the wait only ends once the empty view becomes visible.
        idleUntil { activity.findViewById<View>(R.id.linearNoScreenshotData).visibility == View.VISIBLE }
        assertEquals(View.GONE, grid.visibility)
    }
}
