/*
 * Lets the user preview and adjust the floating button's size and opacity. Both percentages are
 * loaded from preferences, the preview updates as the two seek bars move, and the values are
 * written back only on Save. The seek bar listeners and the confirm handler share sizeValue,
 * opacityValue and scale, so Save stores whatever the bars last reported. Cancel only dismisses,
 * which drops unsaved changes, and setCancelable(false) stops back presses and outside taps from
 * closing the dialog.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar

import com.cyvara.screenrecorder.videorecorder.R

import app.ids.ViewIds
import app.prefs.PreferenceUtils

@SuppressLint("SetTextI18n")
class FloatingButtonDialog(private val context: Context, private val listener: ActionListener) :
    Dialog(context, R.style.dialog_full) {
    private var sizeValue = 0
    private var opacityValue = 0
    /**
     * The size as a factor applied to the 50dp preview and the 12dp label; for example, a size of
     * 150 gives 1.5.
     */
    private var scale = 0f
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(false)
        setContentView(R.layout.dialog_custom_floating)

        sizeValue = PreferenceUtils.loadInt(getContext(), "fab size", 100)
        opacityValue = PreferenceUtils.loadInt(getContext(), "fab opacity", 100)
        scale = sizeValue / 100f

        // The preview side in pixels is 50dp times density times scale. With density 2 and size
        // 100 that is 100 px; with size 150 it is 150 px.
        findViewById<ImageView>(ViewIds.ivFloatingButton).layoutParams.width =
            (50 * context.resources.displayMetrics.density * scale).toInt()
        findViewById<ImageView>(ViewIds.ivFloatingButton).layoutParams.height =
            (50 * context.resources.displayMetrics.density * scale).toInt()

        findViewById<TextView>(ViewIds.tvFloatingLabel).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 * scale)
        findViewById<TextView>(ViewIds.tvSizeValue).text = "$sizeValue%"
        findViewById<TextView>(ViewIds.tvOpacityValue).text = "$opacityValue%"

        // The size bar's progress is offset by 50, so a stored size of 100 puts the thumb at 50,
        // and progress 0 means 50%.
        findViewById<AppCompatSeekBar>(ViewIds.sbSize).progress = sizeValue - 50
        findViewById<AppCompatSeekBar>(ViewIds.sbOpacity).progress = opacityValue
        // Opacity maps straight to alpha; for example, 60 becomes 0.6.
        findViewById<FrameLayout>(ViewIds.flFloatingButton).alpha = opacityValue / 100f
        findViewById<AppCompatSeekBar>(ViewIds.sbSize).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Undoes the 50 offset and recomputes every size-derived value the same way
                // onCreate did.
                sizeValue = progress + 50
                findViewById<TextView>(ViewIds.tvSizeValue).text = "$sizeValue%"
                scale = sizeValue / 100f
                findViewById<ImageView>(ViewIds.ivFloatingButton).layoutParams.width =
                    (50 * hostContext.resources.displayMetrics.density * scale).toInt()
                findViewById<ImageView>(ViewIds.ivFloatingButton).layoutParams.height =
                    (50 * hostContext.resources.displayMetrics.density * scale).toInt()
                findViewById<TextView>(ViewIds.tvFloatingLabel).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 * scale)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        findViewById<AppCompatSeekBar>(ViewIds.sbOpacity).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                opacityValue = progress
                findViewById<TextView>(ViewIds.tvOpacityValue).text = "$opacityValue%"
                findViewById<FrameLayout>(ViewIds.flFloatingButton).alpha = opacityValue / 100f
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        findViewById<TextView>(ViewIds.tvCancel).setOnClickListener{ view -> onCloseClick(view) }
        findViewById<TextView>(ViewIds.tvSave).setOnClickListener{ view -> onConfirmClick(view) }
    }

    private fun onConfirmClick(view: View){
        // Both values are saved under the keys onCreate reads, before the listener is told, so
        // onChanged can reload them.
        PreferenceUtils.saveInt(getContext(), "fab size", sizeValue)
        PreferenceUtils.saveInt(getContext(), "fab opacity", opacityValue)
        listener.onChanged()
        dismiss()
    }


    private fun onCloseClick(view: View){
        dismiss()
    }

    /**
     * Exposes the constructor context; the size listener reads display density through it.
     */
    val hostContext: Context
        get() = context
}
