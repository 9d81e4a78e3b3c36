/*
 * Lists language names as radio-style rows and tracks the choice by its string, selectedLanguage,
 * rather than by index. Assigning languages redraws the whole list. On bind, a row whose string
 * equals selectedLanguage shows the selected radio and records its index in selectedIndex. A tap
 * stores the new language, rebinds the previously selected row, and marks the tapped row's icon in
 * place without rebinding it. The entry equal to language_default is displayed with the
 * txt_default text.
 */
package adapters

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvara.screenrecorder.videorecorder.R
import app.util.show

class LanguageAdapter(val context: Context) :
    RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    /**
     * Index of the selected row. It is refreshed whenever a matching row binds and whenever a row
     * is tapped.
     */
    var selectedIndex = 0
    /**
     * Row index rebound on a tap so its radio is redrawn as unselected.
     */
    private var previousPosition = 0

    var languages = arrayListOf<String>()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            // A new list can differ in size and order, so every row is redrawn.
            field = value
            notifyDataSetChanged()
        }

    /**
     * Starting value. A row shows as selected only if its raw list string equals this text.
     */
    var selectedLanguage = context.getString(R.string.txt_default)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
        return LanguageViewHolder(view)
    }

    override fun getItemCount(): Int {
        return languages.size
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class LanguageViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {

        private var boundPosition = 0

        private val selectedIcon: ImageView = itemView.findViewById(R.id.cb_selected_language)
        private val languageName: TextView = itemView.findViewById(R.id.tv_language)
        private val languageContainer: FrameLayout = itemView.findViewById(R.id.ll_item_change_language)

        fun bind(position: Int) {
            this.boundPosition = position
            val language = languages[position]
            // Only the displayed text is replaced. The selection test below still compares the raw
            // list string.
            languageName.text =
                if (language == context.getString(R.string.language_default))
                    context.getString(R.string.txt_default) else language



            // TextUtils.equals treats two nulls as equal and otherwise compares with equals.
            val isSelected = TextUtils.equals(language, selectedLanguage)
            if (isSelected) {
                selectedIndex = this.boundPosition
                selectedIcon.setImageResource(R.drawable.ic_radio_selected)
            } else {
                selectedIcon.setImageResource(R.drawable.ic_radio_default)

            }
            // The enabled state mirrors the selection, so only the selected row's icon is enabled
            // after a bind.
            selectedIcon.isEnabled = isSelected


            languageContainer.setOnClickListener {
                selectedLanguage = language

                // The old row is notified. Its rebind shows it unselected because its string no
                // longer equals selectedLanguage. If the tapped row was already selected, that
                // same row is rebound as selected.
                previousPosition = selectedIndex
                selectedIndex = this.boundPosition
                notifyItemChanged(previousPosition)

                selectedIcon.show()
                selectedIcon.setImageResource(R.drawable.ic_radio_selected)
            }
        }
    }
}
