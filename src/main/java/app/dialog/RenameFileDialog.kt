/*
 * Shows an edit box prefilled with the current file name and copies every edit into fileName
 * through a TextWatcher. Rename hands that text to RenameListener, while Cancel reports onCancel
 * instead. Both buttons notify the listener before dismissing.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.cyvara.screenrecorder.videorecorder.R

import app.ids.ViewIds

class RenameFileDialog(
    private val context: Context,
    private var fileName: String,
    private val listener: RenameListener
) : Dialog(context, R.style.dialog_full) {
    private val title: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_rename_file)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        if (title != "") tvTitle.text = title
        // An empty name leaves the field as the layout defines it.
        if (fileName != "") {
            val etName = findViewById<EditText>(ViewIds.etFileName)
            etName.setText(fileName)
        }
        
        findViewById<TextView>(ViewIds.tvCancel).setOnClickListener { view ->  onCancelClick(view) }
        findViewById<TextView>(ViewIds.tvRename).setOnClickListener { view ->  onConfirmClick(view) }
        val editText = findViewById<EditText>(ViewIds.etFileName)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            // Runs after each change, so fileName holds the field's full current text after every
            // edit.
            override fun afterTextChanged(editable: Editable) {
                updateName(editable.toString())
            }
        })
        
        
    }

    /**
     * This method is public, so callers can also replace the name that Rename will report.
     */
    fun updateName(text: String) {
        fileName = text
    }

    private fun onCancelClick(view: View) {
        listener.onCancel()
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // The text is passed exactly as typed, with no trimming or empty check here.
        listener.onRename(fileName)
        dismiss()
    }

    interface RenameListener {
        fun onRename(name: String)
        fun onCancel()
    }
}
