/*
 * Lets the user pick a frame rate from three radio options, preloaded from the "fps" preference
 * (default "30 FPS"). The chosen button's label string is saved only when Save is pressed, and
 * Cancel dismisses without saving.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView

import com.cyvara.screenrecorder.videorecorder.R

import app.ids.ViewIds
import app.prefs.PreferenceUtils

class FpsDialog(context: Context, private val listener: ActionListener) : Dialog(context, R.style.dialog_full) {
    private var fps: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_fps)

        setCancelable(false)

        findViewById<TextView>(ViewIds.tvCancel).setOnClickListener{ view -> onCloseClick(view) }
        fps =  PreferenceUtils.loadString(context, "fps", "30 FPS")
        // A stored value that matches none of the three labels leaves no button checked. Save then
        // writes that value back unchanged unless the user picks a button.
        when (fps) {
            "24 FPS" -> findViewById<RadioGroup>(ViewIds.radioGroup).check(
                R.id.btn24
            )

            "30 FPS" -> findViewById<RadioGroup>(ViewIds.radioGroup).check(
                R.id.btn30
            )

            "60 FPS" -> findViewById<RadioGroup>(ViewIds.radioGroup).check(
                R.id.btn60
            )
        }

        findViewById<RadioGroup>(ViewIds.radioGroup).setOnCheckedChangeListener { radioGroup, checkedId ->
            onFpsChecked(radioGroup, checkedId)
        }
        findViewById<TextView>(ViewIds.tvSave).setOnClickListener{ view -> onConfirmClick(view) }
    }

    private fun onCloseClick(view: View){
        try {
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps fps in step with the checked button. The group listener is attached after the initial
     * check, so preloading does not pass through here.
     */
    private fun onFpsChecked(group: RadioGroup, checkId: Int) {
        when (checkId) {
            R.id.btn24 -> fps = "24 FPS"
            R.id.btn30 -> fps = "30 FPS"
            R.id.btn60 -> fps = "60 FPS"
        }
    }

    private fun onConfirmClick(view: View){
        // The preference is written before onChanged so the listener reads the new value.
        PreferenceUtils.saveString(context, "fps", fps)
        listener.onChanged()
        dismiss()
    }

}
