/*
 * Shows trash items as thumbnails in a RecyclerView, with a duration label for items of type 1 and
 * a check icon overlay while selection mode is on. A tap in normal mode shows a popup ad and opens
 * TrashPreviewActivity once the ad closes; a long press turns on selection mode. Selection is kept
 * in two places, each model's isSelected flag and the selected list, which are always changed
 * together, and every change reports the new count to the TrashListener. Selection mode ends only
 * through clearSelection, which resets both places.
 */
package adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.prefs.MediaFileUtils
import app.util.ViewUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.core.adslib.sdk.AdManager
import com.core.adslib.sdk.OnAdsPopupListener
import com.cyvara.screenrecorder.videorecorder.R
import com.cyvara.screenrecorder.videorecorder.activity.TrashPreviewActivity
import com.cyvara.screenrecorder.videorecorder.model.TrashModel
import com.google.android.gms.ads.AdValue

import kotlinx.android.synthetic.main.item_trash.view.*

import kotlin.math.roundToInt

/**
 * The lint suppression covers the full-list refreshes in onItemLongClick and clearSelection, where
 * the check icon on every row changes at once.
 */
@SuppressLint("NotifyDataSetChanged")
class TrashAdapter(
    val context: Context,
    private val adManager: AdManager,
    val allTrash: ArrayList<TrashModel>,
    private val listener: TrashListener
) : RecyclerView.Adapter<TrashAdapter.TrashViewHolder>() {

    /**
     * The holder keeps only the root view; child views are reached through synthetic view
     * properties on each bind.
     */
    class TrashViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * Turned on by the first long press and off only by clearSelection; while true, every bound
     * row shows a check icon and taps toggle instead of opening.
     */
    private var selectionMode: Boolean = false
    /**
     * Mirrors the models whose isSelected is true, so its size is the count passed to
     * onSelectionChanged.
     */
    val selected: ArrayList<TrashModel> = arrayListOf()

    // In selection mode a click toggles the item, otherwise it shows an ad and then opens the preview
    private fun onItemClick(adapter: TrashAdapter, position: Int, view: View) {
        // The old flag is read before toggling, so the add or remove branch uses it: an unselected
        // item becomes selected, is added, and the count goes from 0 to 1.
        val isSelected = adapter.allTrash[position].isSelected

        if (adapter.selectionMode) {
            adapter.allTrash[position].isSelected = !isSelected

            if (!isSelected) {
                adapter.selected.add(adapter.allTrash[position])
            } else {
                adapter.selected.remove(adapter.allTrash[position])
            }

            adapter.listener.onSelectionChanged(adapter.allTrash[position], position, adapter.selected.size)
            // Rebinds only this row so its check icon swaps.
            adapter.notifyItemChanged(position)
            return
        }

        adapter.adManager.showPopupInappWithCacheFAN(object : OnAdsPopupListener {
            override fun onAdOpened() {}
            override fun onPreloadIfNeed() {}
            override fun onPaidEvent(adValue: AdValue?) {}

            override fun onAdsClose() {
                val intent = Intent(adapter.context, TrashPreviewActivity::class.java)
                // TrashModel must be Serializable or Parcelable for this putExtra overload to
                // accept it.
                intent.putExtra("DATA_TRASH", adapter.allTrash[position])
                adapter.context.startActivity(intent)
            }
        })
    }

    // A long press turns on selection mode and toggles the item
    private fun onItemLongClick(adapter: TrashAdapter, position: Int, view: View): Boolean {
        val isSelected = adapter.allTrash[position].isSelected
        // The first long press refreshes every row so all rows gain a check icon; rebinding runs
        // on the next layout pass, after the flag below is flipped, so this row shows its new
        // state.
        if (!adapter.selectionMode) {
            adapter.selectionMode = true
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyItemChanged(position)
        }

        adapter.allTrash[position].isSelected = !isSelected
        if (!isSelected) {
            adapter.selected.add(adapter.allTrash[position])
        } else {
            adapter.selected.remove(adapter.allTrash[position])
        }

        adapter.listener.onSelectionChanged(adapter.allTrash[position], position, adapter.selected.size)
        // Returning true consumes the long press, so a tap is not also fired.
        return true
    }

    interface TrashListener {
        fun onSelectionChanged(model: TrashModel, position: Int, selectedSize: Int)
    }

    /**
     * Minutes are not padded and there is no hour part, while seconds get two digits: 125 s gives
     * "2:05", 3725 s gives "62:05".
     */
    private fun formatDuration(model: TrashModel): String {
        val duration = MediaFileUtils.getVideoDurationSeconds(model.path)

        val minutes = duration / 60
        val seconds = duration % 60

        var txtMinutes = "$minutes"
        var txtSeconds = "$seconds"
        txtSeconds = if (seconds < 10L) "0$txtSeconds" else txtSeconds
        return "$txtMinutes:$txtSeconds"
    }

    override fun onBindViewHolder(holder: TrashViewHolder, position: Int) {
        // The duration label shows only when the model's type field is 1. Any other value
        // hides it, so a recycled row never keeps an old duration.
        if (allTrash[position].type == 1) {
            ViewUtils.show(holder.view.tvTrashTime)
            holder.view.tvTrashTime.text = formatDuration(allTrash[position])
        } else {
            ViewUtils.hide(holder.view.tvTrashTime)
        }

        // The 8 dp corner radius is turned into pixels by screen density, e.g. density 2.75 gives
        // 22 px; the placeholder shows while loading.
        Glide.with(context).load(allTrash[position].path)
            .transition(DrawableTransitionOptions.withCrossFade())
            .transform(
                CenterCrop(), RoundedCorners(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics
                    ).roundToInt()
                )
            )
            .placeholder(R.drawable.img_photo_placeholder)
            .into(holder.view.imTrash)

        if (selectionMode) {
            ViewUtils.show(holder.view.imCheck)
            holder.view.imCheck.setImageResource(
                if (allTrash[position].isSelected) R.drawable.ic_check else R.drawable.ic_check_none
            )
        } else {
            ViewUtils.hide(holder.view.imCheck)
        }

        // Listeners are set again on every bind so a recycled view acts on the position of its
        // latest bind.
        holder.view.layoutItemTrash.setOnClickListener { view ->
            onItemClick(this, position, view)
        }

        holder.view.layoutItemTrash.setOnLongClickListener { view ->
            onItemLongClick(this, position, view)
        }
    }

    override fun getItemCount(): Int = allTrash.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrashAdapter.TrashViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_trash, parent, false)
        return TrashAdapter.TrashViewHolder(view)
    }

    /**
     * Flags are cleared on every model, not only those in selected; the listener is not called
     * here.
     */
    fun clearSelection() {
        selected.clear()
        selectionMode = false

        for (model in allTrash) {
            model.isSelected = false
        }

        notifyDataSetChanged()
    }
}
