package ui.ads

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VisibilityTrackerTest {

    @Test
    fun aViewOnScreenPastTheThresholdIsSeenOnceAndHiddenWhenItLeaves() {
        val events = mutableListOf<String>()
        val tracker = VisibilityTracker(object : VisibilityTracker.VisibilityListener {
            override fun onVisible() { events += "visible" }
            override fun onHidden() { events += "hidden" }
            override fun onSeen() { events += "seen" }
        }, 1000)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().visible().get()
        val view = View(activity)
        tracker.trackView(view)
        activity.setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200))
        val looper = shadowOf(Looper.getMainLooper())

        looper.idleFor(Duration.ofMillis(700))
        assertEquals(listOf("visible"), events)
        looper.idleFor(Duration.ofMillis(500))
        assertEquals(listOf("visible", "seen"), events)

        view.visibility = View.INVISIBLE
        looper.idleFor(Duration.ofMillis(200))
        view.visibility = View.VISIBLE
        looper.idleFor(Duration.ofMillis(1500))
        assertEquals(listOf("visible", "seen", "hidden", "visible"), events)
    }
}
