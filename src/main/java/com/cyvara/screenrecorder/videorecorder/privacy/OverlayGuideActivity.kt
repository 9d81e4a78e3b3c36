/*
 * Shows a brief guide above other screens, launched on top of the system overlay settings page. It
 * closes itself three ways: a click on the main layout, any touch reaching the window, or a timer
 * after 4000 ms. Each route calls the overridden finish, which swaps in the slide-down exit
 * animation. configureWindow sets the lock-screen, keep-on and touch flags, the slide-up entry and
 * the centred full-width layout before the content is set.
 */
package com.cyvara.screenrecorder.videorecorder.privacy

import android.os.Bundle
import android.transition.Explode
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
import android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
import android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
import android.view.WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.ids.ViewIds
import com.cyvara.screenrecorder.videorecorder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OverlayGuideActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureWindow()
        setContentView(R.layout.activity_test)
        findViewById<ConstraintLayout>(ViewIds.main).setOnClickListener {
            finish()
        }
        CoroutineScope(Dispatchers.Main).launch {
            delay(4000)
            finish()
        }
    }

    /**
     * Any touch event, whether down, move or up, finishes the activity before being passed on, so
     * the first touch closes the guide.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        finish()
        return super.dispatchTouchEvent(ev)
    }

    @Suppress("DEPRECATION")
    private fun configureWindow() {
        window?.addFlags(
            FLAG_SHOW_WHEN_LOCKED
                    or FLAG_DISMISS_KEYGUARD
                    or FLAG_KEEP_SCREEN_ON
                    or FLAG_TURN_SCREEN_ON
                    or FLAG_NOT_TOUCH_MODAL
                    or FLAG_WATCH_OUTSIDE_TOUCH
                    or FLAG_LAYOUT_NO_LIMITS
        )

        // This also closes the activity when a touch lands outside its window bounds.
        setFinishOnTouchOutside(true)
        window.setSoftInputMode(SOFT_INPUT_STATE_HIDDEN)

        overridePendingTransition(R.anim.optin_slide_up, 0)
        window.enterTransition = Explode()
        window.exitTransition = Explode()

        val wl = window?.attributes

        // The window is centred, spans the full width and is only as tall as its content.
        wl?.gravity = Gravity.CENTER
        wl?.width = ViewGroup.LayoutParams.MATCH_PARENT
        wl?.height = ViewGroup.LayoutParams.WRAP_CONTENT

        wl?.dimAmount = 0.5f

        // Assigning the attributes back to the window is what makes it take the edited gravity,
        // size and dim values.
        window.attributes = wl
        layoutParams = wl
    }

    private var layoutParams: android.view.WindowManager.LayoutParams? = null

    override fun finish() {
        super.finish()
        // Runs after super.finish so the slide-down animation replaces the default exit. The 0
        // means no enter animation for the screen revealed underneath.
        overridePendingTransition(0, R.anim.cdo_slide_down)
    }

}
