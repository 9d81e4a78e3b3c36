/*
 * A two-button confirmation popup: onCreate fills the title, message and button captions from the
 * constructor strings, and each button calls the ConfirmDialogListener and then closes the dialog.
 * Only these two buttons call the listener, so closing the dialog any other way reports nothing.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.util.hide
import com.cyvara.screenrecorder.videorecorder.R

class ConfirmDialog(
    private val mContext: Context,
    private var title: String,
    private var content: String,
    private var cancelStr: String,
    private var confirmStr: String,
    private val listener: ConfirmDialogListener
) : Dialog(mContext, R.style.dialog_full) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_delete)

        // An empty string keeps the caption the layout already has, and the two button labels
        // below follow the same rule.
        if (title != "") {
            findViewById<TextView>(R.id.tvTitle).text = title
        }

        // Unlike the other texts, an empty message hides its view instead of keeping the layout
        // text.
        if (content != "") {
            findViewById<TextView>(R.id.tvNotice).text = content
        } else {
            findViewById<TextView>(R.id.tvNotice).hide()
        }

        if (cancelStr != "") {
            findViewById<TextView>(R.id.tvCancel).text = cancelStr
        }

        if (confirmStr != "") {
            findViewById<TextView>(R.id.tvDelete).text = confirmStr
        }


        findViewById<TextView>(R.id.tvCancel).setOnClickListener { onCancelClick(it) }
        findViewById<TextView>(R.id.tvDelete).setOnClickListener { onConfirmClick(it) }


    }

    private fun onCancelClick(view: View) {
        listener.onCancel()
        dismiss()
    }

    /**
     * The callback runs before dismiss, so if onConfirm throws, the dialog stays open.
     */
    private fun onConfirmClick(view: View) {
        listener.onConfirm()
        dismiss()
    }

    interface ConfirmDialogListener {
        fun onConfirm()
        fun onCancel()
    }

}
