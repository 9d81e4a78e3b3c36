/*
 * Lists recorded videos with a thumbnail, name, size in megabytes and an m:ss duration, plus
 * per-row buttons to open, rename, delete and share. Rename and delete go through dialogs and then
 * pass the chosen model to the VideoListener, so the host does the actual file change and list
 * update. Opening starts WatchVideoActivity with the file path, first showing an ad when the
 * context is MainActivity. Rows whose duration reads as zero have their content hidden.
 */
package adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.RecyclerView

import app.model.VideoModel
import app.prefs.MediaFileUtils
import app.util.ContextUtils
import app.util.ViewUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.core.adslib.sdk.OnAdsPopupListener
import com.cyvara.screenrecorder.videorecorder.R
import com.cyvara.screenrecorder.videorecorder.activity.MainActivity
import com.cyvara.screenrecorder.videorecorder.activity.WatchVideoActivity
import com.google.android.gms.ads.AdValue

import java.io.File

import kotlinx.android.synthetic.main.row_video.view.*

import kotlin.math.roundToInt

import org.apache.commons.io.FilenameUtils

import app.dialog.DeleteDialog
import app.dialog.RenameFileDialog

/**
 * Holds no selection state; each row's handlers act on allVideo at the position captured when that
 * row was bound.
 */
class VideoAdapter(
    val mContext: Context,
    private val allVideo: ArrayList<VideoModel>,
    val listener: VideoListener
) : RecyclerView.Adapter<VideoAdapter.VideoViewHolder>() {


    // Inside MainActivity an ad is shown first when its ad manager is available
    private fun onOpenVideo(adapter: VideoAdapter, position: Int, view: View) {
        // The analytics event is logged before any ad or activity start.
        ContextUtils.logAnalyticsEvent(adapter.mContext, "MAIN_OPEN_VIDEO")
        val intent = Intent(adapter.mContext, WatchVideoActivity::class.java).apply {
            putExtra("URL_FILE", allVideo[position].path)
        }

        // The type check lets mContext be smart-cast to reach adManager; when adManager is null
        // the safe call yields null and the elvis starts the activity at once.
        if (mContext is MainActivity) {
            mContext.adManager?.showPopInAppEditor(object : OnAdsPopupListener {
                override fun onAdOpened() {}
                override fun onPreloadIfNeed() {}
                override fun onPaidEvent(adValue: AdValue) {}

                override fun onAdsClose() {
                    mContext.startActivity(intent)
                }
            })
                ?: mContext.startActivity(intent)

        } else {
            mContext.startActivity(intent)
        }
    }

    // The keyboard is shown for the rename dialog and hidden again on cancel
    private fun onRenameClick(adapter: VideoAdapter, position: Int, view: View) {
        val imManager = adapter.mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is forced up before the dialog shows, so the name field is ready for
        // typing.
        imManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

        RenameFileDialog(
            adapter.mContext,
            FilenameUtils.removeExtension(allVideo[position].name),
            object : RenameFileDialog.RenameListener {
                override fun onRename(nameEdit: String) {
                    listener.onRename(allVideo[position], "$nameEdit.mp4")
                }

                override fun onCancel() {
                    imManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
                }
            }
        ).show()
    }

    private fun onDeleteClick(adapter: VideoAdapter, position: Int, view: View) {
        // The listener is reached only when deletion is confirmed; cancelling does nothing.
        DeleteDialog(
            adapter.mContext,
            "",
            object : DeleteDialog.DeleteListener {
                override fun onDelete() {
                    listener.onDelete(allVideo[position])
                }

                override fun onCancel() {}
            }
        ).show()
    }

    private fun onShareClick(adapter: VideoAdapter, position: Int, view: View) {
        ContextUtils.logAnalyticsEvent(adapter.mContext, "MAIN_VIDEO_SHARE")
        MediaFileUtils.shareVideo(adapter.mContext, allVideo[position].path)
    }

    interface VideoListener {
        fun onRename(videoModel: VideoModel, name: String)
        fun onDelete(model: VideoModel)
    }

    class VideoViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * Suppressed because the size and duration labels are built by string concatenation.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: VideoViewHolder, @SuppressLint("RecyclerView") position: Int) {
        Glide.with(mContext).load(allVideo[position].path)
            .transition(DrawableTransitionOptions.withCrossFade())
            .transform(
                CenterCrop(), RoundedCorners(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 8f, mContext.resources.displayMetrics
                    ).roundToInt()
                )
            )
            .placeholder(R.drawable.img_photo_placeholder)
            .into(holder.view.imThumbnail)

        holder.view.tvVideoName.text = allVideo[position].name


        /**
         * Bytes are divided by 1,048,576 and shown with two decimals in the default locale:
         * 5,242,880 bytes gives "5.00 MB", and a missing file, whose length is 0, gives "0.00 MB".
         */
        val megabyte = (1024.0 * 1024.0)
        val realSize = 0.0 + File(allVideo[position].path).length() / megabyte
        val sizeFormat = String.format("%.2f", realSize)

        holder.view.tvVideoSize.text = "$sizeFormat MB"

        val duration = MediaFileUtils.getVideoDurationSeconds(allVideo[position].path)

        /**
         * A zero duration hides the row content, though its text and click listeners are still set
         * below.
         */
        if (duration == 0L) {
            ViewUtils.hide(holder.view.constraintItemParent)
        } else {
            ViewUtils.show(holder.view.constraintItemParent)
        }


        /**
         * Same formatting as in TrashAdapter: 59 s gives "0:59", 600 s gives "10:00".
         */
        val minutes = duration / 60
        val seconds = duration % 60

        val txtMinutes = "$minutes"

        var txtSeconds = "$seconds"
        txtSeconds = if (seconds < 10L) "0$txtSeconds" else txtSeconds

        holder.view.tvVideoDuration.text = "$txtMinutes:$txtSeconds"

        /**
         * Each button is wired again on every bind so recycled rows act on the position of this
         * bind.
         */
        holder.view.constraintItemParent.setOnClickListener {
            onOpenVideo(this, position, it)
        }
        holder.view.imRename.setOnClickListener {
            onRenameClick(this, position, it)
        }
        holder.view.imDelete.setOnClickListener {
            onDeleteClick(this, position, it)
        }
        holder.view.imShare.setOnClickListener {
            onShareClick(this, position, it)
        }
    }

    override fun getItemCount(): Int = allVideo.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.row_video, parent, false)
        return VideoViewHolder(view)
    }
}
