/*
 * Robolectric tests of VisibilityTracker that record each listener callback as a string in call
 * order. Each test tracks a view before it is attached, advances the main looper by set times and
 * compares the list. The first test checks timing against the 1000 ms threshold and a hide and
 * re-show. The second checks how much of a clipped 300 px view must show.
 */
package ui.ads

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VisibilityTrackerTest {

    /** A tracker with a 1 s threshold that writes each listener call into [events]. */
    private fun tracker(events: MutableList<String>) = VisibilityTracker(object : VisibilityTracker.VisibilityListener {
        override fun onVisible() { events += "visible" }
        override fun onHidden() { events += "hidden" }
        override fun onSeen() { events += "seen" }
    }, 1000)

    @Test
    fun aViewOnScreenPastTheThresholdIsSeenOnceAndHiddenWhenItLeaves() {
        val events = mutableListOf<String>()
        val tracker = tracker(events)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().visible().get()
        val view = View(activity)
        tracker.trackView(view)
        activity.setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200))
        val looper = shadowOf(Looper.getMainLooper())

        // At 700 ms only visible is expected; by 1200 ms the view has stayed on screen past the
        // 1000 ms threshold, so seen follows.
        looper.idleFor(Duration.ofMillis(700))
        assertEquals(listOf("visible"), events)
        looper.idleFor(Duration.ofMillis(500))
        assertEquals(listOf("visible", "seen"), events)

        view.visibility = View.INVISIBLE
        looper.idleFor(Duration.ofMillis(200))
        view.visibility = View.VISIBLE
        looper.idleFor(Duration.ofMillis(1500))
        // After 200 ms hidden and 1500 ms shown again, only hidden and visible are added and no
        // second seen, so seen is expected once per tracker.
        assertEquals(listOf("visible", "seen", "hidden", "visible"), events)
    }

    /** The events in 700 ms for a 300 px view at [offset] in a frame [frameHeight] px tall that clips it. */
    private fun eventsWhenClipped(frameHeight: Int, offset: Int): List<String> {
        val events = mutableListOf<String>()
        val tracker = tracker(events)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().visible().get()
        val frame = FrameLayout(activity)
        val view = View(activity)
        tracker.trackView(view)
        // A negative top margin pushes the view above the frame's top edge, while a margin of 0 in
        // a short frame cuts it at the bottom.
        frame.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300).apply { topMargin = offset })
        activity.setContentView(frame, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, frameHeight))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        return events
    }

    @Test
    fun aClippedViewCountsOnlyItsShowingPartAtEitherEdge() {
        // A sixth of the view (50 px) gives no event and two thirds (200 px) gives visible, at
        // either edge.
        assertEquals(emptyList<String>(), eventsWhenClipped(50, -250)) // 50 of 300 px showing at the top
        assertEquals(listOf("visible"), eventsWhenClipped(200, -100)) // 200 showing at the top
        assertEquals(emptyList<String>(), eventsWhenClipped(50, 0)) // 50 showing, cut at the bottom
        assertEquals(listOf("visible"), eventsWhenClipped(200, 0))
        assertEquals(emptyList<String>(), eventsWhenClipped(200, 300)) // clipped out entirely
    }
}
