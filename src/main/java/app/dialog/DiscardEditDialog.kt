/*
 * Shows a prompt anchored to the bottom of the screen that asks whether to throw away edits, with
 * a native ad under the choices. onCreate pins the window to the bottom at full width, wires the
 * two buttons and loads the ad. Once the dialog is shown, setupBottomSheet makes the layout's root
 * an expanded, non-draggable bottom sheet, and hiding that sheet closes the dialog. Only Discard
 * reaches the DiscardEditListener.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.core.adslib.sdk.AdManager
import com.core.adslib.sdk.viewcustom.OneNativeContainer
import com.cyvara.screenrecorder.videorecorder.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class DiscardEditDialog(
    private val mContext: Context,
    private val activity: FragmentActivity,
    private val adManager: AdManager,
    private val listener: DiscardEditListener
) : Dialog(mContext, R.style.dialog_bottom_sheet_full) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_discard_edit)

        // The window is sized after setContentView: it fills the screen width and its height
        // follows the content.
        val layoutParams = window?.attributes
        // set gravity for dialog
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams

        findViewById<TextView>(R.id.tvKeepEditing).setOnClickListener { onCancelClick(it) }
        findViewById<TextView>(R.id.tvDiscard).setOnClickListener { onConfirmClick(it) }

        // Sheet setup waits until the dialog is shown, and it runs again on every later show.
        setOnShowListener {
            setupBottomSheet(it)
        }

        // Each onCreate requests a native ad into the ads container, using the high-style native
        // layout.
        adManager.initNativeOther(findViewById<OneNativeContainer>(R.id.ads_native_container), R.layout.layout_adsnative_google_high)
    }

    /**
     * Keep Editing closes without notifying the listener, so the caller only hears about a
     * discard.
     */
    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        listener.onDiscard()
        dismiss()
    }

    /**
     * The dialog argument is not used; the sheet view is looked up on this dialog instead.
     */
    private fun setupBottomSheet(dialog: DialogInterface?) {
        val bottomSheet: View = findViewById(R.id.linearParent)
        // init the bottom sheet behaviour
        val bottomSheetBehavior = BottomSheetBehavior.from<View>(bottomSheet)
        // With dragging off, the user cannot swipe the sheet away. skipCollapsed makes a hide go
        // straight to hidden instead of stopping at the peek height.
        bottomSheetBehavior.isHideable = true
        bottomSheetBehavior.isDraggable = false;
        bottomSheetBehavior.skipCollapsed = true;
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // close the dialog once the sheet is hidden
                when (newState) {
                    // A hidden sheet shows nothing, so the dialog is closed to match.
                    BottomSheetBehavior.STATE_HIDDEN -> dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    interface DiscardEditListener {
        fun onDiscard()
    }

}
