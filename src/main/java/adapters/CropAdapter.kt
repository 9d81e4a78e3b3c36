/*
 * Shows crop options as icon-and-label rows and keeps exactly one row highlighted. Binding tints
 * the icon and label with color_app for the row at selectedPosition and text_black for every other
 * row. A tap first reports the option and its index to the CropListener, then moves the highlight
 * and rebinds the old and new rows so their tints are redrawn.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cyvara.screenrecorder.videorecorder.R
import app.ids.ViewIds
import app.model.CropModel

class CropAdapter(private val context: Context, private val allCrop:ArrayList<CropModel>,
                  private val cropListener: CropListener) : RecyclerView.Adapter<CropAdapter.CropViewHolder>() {
    /**
     * Index of the highlighted row; starts at 0, so the first option is highlighted before any
     * tap.
     */
    private var selectedPosition = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CropViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_crop, parent, false)
        return CropViewHolder(view)
    }

    override fun onBindViewHolder(holder: CropViewHolder, position: Int) {
        holder.itemView.run {
            // The icon and label both come from the CropModel at the bound position.
            findViewById<ImageView>(ViewIds.iv_crop).setImageResource(allCrop[position].icon)
            findViewById<TextView>(ViewIds.tv_crop).text = allCrop[position].name
            findViewById<ImageView>(ViewIds.iv_crop).setColorFilter(
                ContextCompat.getColor(this@CropAdapter.context,
                    if(selectedPosition == position)
                    R.color.color_app
                else R.color.text_black)
            )
            findViewById<TextView>(ViewIds.tv_crop).setTextColor(
                ContextCompat.getColor(this@CropAdapter.context, if(selectedPosition == position)
                    R.color.color_app
                else R.color.text_black)
            )
            findViewById<LinearLayout>(ViewIds.ll_crop).setOnClickListener {
                // The listener runs before the highlight moves, so during the callback
                // selectedPosition still holds the earlier index.
                cropListener.onCropSelected(allCrop[position], position)
                setSelectedPosition(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return allCrop.size
    }

    class CropViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface CropListener {
        fun onCropSelected(cropModel: CropModel, position: Int)
    }

    /**
     * Rebinds both the old and the new row so only one stays tinted. For example, moving from 0 to
     * 3 rebinds rows 0 and 3. Tapping the row that is already selected notifies the same row
     * twice.
     */
    private fun setSelectedPosition(position: Int) {
        val previousPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(previousPosition)
        notifyItemChanged(selectedPosition)
    }
}
