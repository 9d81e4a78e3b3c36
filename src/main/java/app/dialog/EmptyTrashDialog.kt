/*
 * Asks the user to confirm emptying the trash. Confirm calls EmptyTrashListener.onConfirm and then
 * closes, while Cancel only closes, so the listener hears nothing when the user backs out.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.cyvara.screenrecorder.videorecorder.R

class EmptyTrashDialog(
    private val mContext: Context,
    private val listener: EmptyTrashListener
) : Dialog(mContext, R.style.dialog_full) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_empty_trash)

        findViewById<TextView>(R.id.tvCancel).setOnClickListener { onCancelClick(it) }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener { onConfirmClick(it) }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * The caller does the emptying inside onConfirm; the dialog only closes afterwards.
     */
    private fun onConfirmClick(view: View) {
        listener.onConfirm()
        dismiss()
    }

    interface EmptyTrashListener {
        fun onConfirm()
    }

}
