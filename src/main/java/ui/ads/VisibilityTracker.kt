/*
 * Reports when one view is more than half visible, polling every 70 ms on the main dispatcher
 * while the view is attached to a window. trackView registers an attach listener; attaching
 * launches the polling coroutine, while detaching or stopTracking clears the running flag so the
 * loop ends. The listener hears onVisible and onHidden on each transition, and onSeen once after
 * accumulated visible time passes thresholdMs. trackView has to run before stopTracking, since
 * view is lateinit.
 */
package ui.ads

import android.graphics.Rect
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VisibilityTracker(
    private val listener: VisibilityListener?,
    private val thresholdMs: Long

) {

    /**
     * Callbacks fire only when this flips, so repeated visible polls do not repeat onVisible.
     */
    private var visibilityState = 0 // 0 = hidden, 1 = visible
    private lateinit var visibleRect: Rect
    private lateinit var view: View
    /**
     * Never reset, so onSeen fires at most once per tracker, even across reattachment.
     */
    private var seenReported = false

    fun stopTracking() {
        // The loop exits the next time it checks running, after its current delay.
        running = false
        view.removeOnAttachStateChangeListener(attachListener)
    }

    private var running = false
    /**
     * Grows by 70 for each visible poll and resets only when tracking starts, so separate visible
     * spells add up; with thresholdMs 1000, the 15th visible poll gives 1050 and triggers onSeen.
     */
    private var visibleTimeMs = 0L
    lateinit var job: Job

    private fun startTracking() {
        running = true
        visibleTimeMs = 0
        // Each attach launches a new coroutine and overwrites job.
        job = CoroutineScope(Dispatchers.Main).launch {
           while(running) {

                if (checkVisible()) {
                    if (visibilityState == 0) {
                        Logger.log(TAG, "run: VISIBLE")
                        visibilityState = 1
                        listener?.onVisible()
                    }
                    visibleTimeMs += 70
                } else if (visibilityState == 1) {
                    Logger.log(TAG, "run: HIDDEN")
                    visibilityState = 0
                    listener?.onHidden()
                }

                // The comparison is strict, so visible time must exceed thresholdMs, not just
                // equal it.
                if (visibleTimeMs > thresholdMs) {
                    triggerReportSeen()
                }

                delay(70)
            }
        }

    }

    fun trackView(v: View) {
        visibleRect = Rect()
        view = v
        view.addOnAttachStateChangeListener(attachListener)
    }

    private fun isMostlyVisible(): Boolean {
        return try {
            if (!view.isShown) {
                false
            } else {
                if (view.height == 0)return false
                val viewHeight = view.height
                val location = IntArray(2)
                view.getLocationInWindow(location)
                val top = location[1]
                val bottom = top + viewHeight
                // A view clipped out entirely has no visible rect.
                if (!view.getGlobalVisibleRect(visibleRect)) return false
                // Percentage of the view's height inside its visible rect
                var percentShown = if (bottom > visibleRect.bottom) {
                    // Example: height 200 at window top 100 gives bottom 300; with a visible rect
                    // bottom of 250, 150 px show, which is 75%.
                    val clippedVisibleHeight = visibleRect.bottom - top
                    clippedVisibleHeight * 100 / view.height
                } else {
                    val visibleHeight = bottom - visibleRect.top
                    visibleHeight * 100 / view.height
                }

                if (percentShown > 100) percentShown = 100
                if (percentShown < 0) percentShown = 0

                // Exactly 50% counts as not visible, and any exception above also yields false.
                percentShown > 50
            }
        } catch (e: Exception) {
            false
        }
    }

    private fun triggerReportSeen() {
        reportSeen()
    }

    private fun triggerStart() {
        startTracking()
    }

    private fun checkVisible(): Boolean {
        return isMostlyVisible()
    }

    private fun reportSeen() {
        if (!seenReported) {
            seenReported = true
            listener?.onSeen()
        }
    }

    companion object {
        private const val TAG = "VisibilityTracker"
    }

    private val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(
            view: View
        ) {
            Logger.log(TAG, "onViewAttachedToWindow")
            triggerStart()
        }

        override fun onViewDetachedFromWindow(view: View) {
            Logger.log(TAG, "onViewDetachedFromWindow")
            stopTracking()
        }
    }

    /**
     * Only onSeen must be implemented; onVisible and onHidden default to doing nothing.
     */
    interface VisibilityListener {
        fun onVisible() {}
        fun onHidden() {}
        fun onSeen()
    }

}
