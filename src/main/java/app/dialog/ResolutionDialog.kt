/*
 * Lets the user pick a recording resolution from six radio options and stores it under the
 * "resolution" preference. onCreate checks the button that matches the stored value, then tracks
 * later choices in a local variable captured by the listeners. Apply saves that variable and calls
 * ActionListener.onChanged before closing, while Cancel closes without saving.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import app.prefs.PreferenceUtils
import com.cyvara.screenrecorder.videorecorder.R

class ResolutionDialog(
    mContext: Context,
    private val listener: ActionListener,
) : Dialog(mContext, R.style.dialog_full) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_resolution)
        // Back presses and outside taps do not close this dialog; only Cancel or Apply do.
        setCancelable(false)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { onCloseClick(it) }
        // Defaults to 720p when nothing is stored. A stored value outside the six labels checks no
        // button and stays in resolution, so pressing Apply without a pick writes it back
        // unchanged.
        var resolution: String? = PreferenceUtils.loadString(context, "resolution", "720p")
        when (resolution) {
            "240p" -> findViewById<RadioGroup>(R.id.rgResolution).check(R.id.btn240p)
            "360p" -> findViewById<RadioGroup>(R.id.rgResolution).check(R.id.btn360p)
            "480p" -> findViewById<RadioGroup>(R.id.rgResolution).check(R.id.btn480p)
            "640p" -> findViewById<RadioGroup>(R.id.rgResolution).check(R.id.btn640p)
            "720p" -> findViewById<RadioGroup>(R.id.rgResolution).check(R.id.btn720p)
            "1080p" -> findViewById<RadioGroup>(R.id.rgResolution).check(R.id.btn1080p)
        }

        // This only updates the local pick. For example, with 480p stored, tapping 1080p and then
        // Apply saves 1080p, while Cancel keeps 480p.
        findViewById<RadioGroup>(R.id.rgResolution).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.btn240p -> resolution = "240p"
                R.id.btn360p -> resolution = "360p"
                R.id.btn480p -> resolution = "480p"
                R.id.btn640p -> resolution = "640p"
                R.id.btn720p -> resolution = "720p"
                R.id.btn1080p -> resolution = "1080p"
            }
        }

        // The value is saved before onChanged, so a listener that reloads the preference sees the
        // new value.
        findViewById<TextView>(R.id.tvApply).setOnClickListener {
            PreferenceUtils.saveString(context, "resolution", resolution)
            listener.onChanged()
            dismiss()
        }

    }

    private fun onCloseClick(view: View) {
        try {
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
