/*
 * Shows a delete confirmation dialog and reports the user's choice through DeleteListener. Each
 * button calls its listener method first and then dismisses the dialog.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.cyvara.screenrecorder.videorecorder.R

import app.ids.ViewIds

class DeleteDialog(context: Context, private val title: String?, private val listener: DeleteListener) : Dialog(context, R.style.dialog_full) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_delete)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        // A null or empty title leaves whatever text the layout gives tvTitle.
        if (title != null && title != "") tvTitle.text = title
        findViewById<TextView>(ViewIds.tvCancel).setOnClickListener{ view -> onCancelClick(view) }
        findViewById<TextView>(ViewIds.tvDelete).setOnClickListener{ view -> onDeleteClick(view) }
    }

    private fun onCancelClick(view: View){
        listener.onCancel()
        dismiss()
    }

    private fun onDeleteClick(view: View){
        listener.onDelete()
        dismiss()
    }

    /**
     * Callers implement this to learn which button closed the dialog.
     */
    interface DeleteListener {
        fun onCancel()
        fun onDelete()
    }
}
