/*
 * Lets the user choose a Low, Medium, High or Ultra quality setting, starting from the "quality"
 * preference (default "Medium"). The label is written back only on Save, after which the listener
 * is notified, while Cancel just closes the dialog.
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

class QualityDialog(context: Context, private val listener: ActionListener) : Dialog(context, R.style.dialog_full) {

    private var quality: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_quality)

        setCancelable(false)

        findViewById<TextView>(ViewIds.tvCancel).setOnClickListener{ view -> onCloseClick(view) }
        quality =  PreferenceUtils.loadString(context, "quality", "Medium")
        // A stored value outside the four labels checks no button, and Save keeps that value
        // unless the user picks one.
        when (quality) {
            "Medium" -> findViewById<RadioGroup>(ViewIds.radioGroup).check(
                R.id.btnMedium
            )

            "Low" -> findViewById<RadioGroup>(ViewIds.radioGroup).check(
                R.id.btnLow
            )

            "High" -> findViewById<RadioGroup>(ViewIds.radioGroup).check(
                R.id.btnHigh
            )

            "Ultra" -> findViewById<RadioGroup>(ViewIds.radioGroup).check(
                R.id.btnUltra
            )
        }

        // Attached after the initial check, so preloading does not call onQualityChecked.
        findViewById<RadioGroup>(ViewIds.radioGroup).setOnCheckedChangeListener{ radioGroup, id ->
            onQualityChecked(radioGroup, id)
        }
        findViewById<TextView>(ViewIds.tvSave).setOnClickListener { view -> onConfirmClick(view) }
    }

    private fun onCloseClick(view: View){
        // Any exception from dismiss is printed and swallowed.
        try {
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onConfirmClick(view: View){
        // Written before onChanged so the listener reads the new label.
        PreferenceUtils.saveString(context, "quality", quality)
        listener.onChanged()
        dismiss()
    }

    /**
     * Maps each button id back to the label stored under "quality"; any other id leaves quality
     * unchanged.
     */
    private fun onQualityChecked(group: RadioGroup?, checkId: Int) {
        when (checkId) {
            R.id.btnHigh -> quality = "High"
            R.id.btnLow -> quality = "Low"
            R.id.btnMedium -> quality = "Medium"
            R.id.btnUltra -> quality = "Ultra"
        }
    }
}
