/*
 * Lets the user choose an Auto, Landscape or Portrait orientation setting, preloaded from the
 * "orientation" preference (default "Auto"). The label is saved only when Save is pressed. Cancel
 * closes without saving, and setCancelable(false) blocks other ways out.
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

class OrientationDialog(context: Context, private val listener: ActionListener) : Dialog(context, R.style.dialog_full) {

    private var orientation: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_orientation)

        setCancelable(false)
        findViewById<TextView>(ViewIds.tvCancel).setOnClickListener{ view -> onCloseClick(view) }
        orientation =  PreferenceUtils.loadString(context, "orientation", "Auto")
        // An unrecognised stored value leaves nothing checked and is saved back as is unless the
        // user picks an option.
        when (orientation) {
            "Auto" -> findViewById<RadioGroup>(ViewIds.radioGroup).check(R.id.btnAuto)
            "Landscape" -> findViewById<RadioGroup>(ViewIds.radioGroup).check(
                R.id.btnLanscape
            )

            "Portrait" -> findViewById<RadioGroup>(ViewIds.radioGroup).check(
                R.id.btnPortrait
            )
        }

        findViewById<RadioGroup>(ViewIds.radioGroup).setOnCheckedChangeListener { radioGroup, checkedId ->
            onOrientationChecked(radioGroup, checkedId)
        }
        findViewById<TextView>(ViewIds.tvSave).setOnClickListener{ view ->  onConfirmClick(view) }
    }

    /**
     * This listener is attached after the initial check, so only later changes to the group update
     * orientation here.
     */
    private fun onOrientationChecked(group: RadioGroup, checkId: Int) {
        when (checkId) {
            R.id.btnAuto -> orientation = "Auto"
            R.id.btnLanscape -> orientation = "Landscape"
            R.id.btnPortrait -> orientation = "Portrait"
        }
    }

    private fun onCloseClick(view: View){
        // dismiss is wrapped so that an exception is only printed rather than propagated.
        try {
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onConfirmClick(view: View){
        // Saved before onChanged so the listener sees the new label.
        PreferenceUtils.saveString(context, "orientation", orientation)
        listener.onChanged()
        dismiss()
    }

}
