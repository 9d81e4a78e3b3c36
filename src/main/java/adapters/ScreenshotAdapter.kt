/*
 * Shows screenshot files as thumbnails and opens a tapped one in ZoomablePhotoActivity. Each bind
 * loads the file path through Glide with a center crop and 8dp rounded corners. It skips both the
 * disk and memory caches, so the image is decoded from the file again on every bind. A tap logs an
 * analytics event. If the context is a MainActivity with a non-null adManager, the viewer starts
 * only after the popup ad reports it has closed; otherwise it starts at once.
 */
package adapters

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.core.adslib.sdk.OnAdsPopupListener
import com.cyvara.screenrecorder.videorecorder.R
import com.cyvara.screenrecorder.videorecorder.activity.MainActivity
import com.cyvara.screenrecorder.videorecorder.activity.ZoomablePhotoActivity
import com.cyvara.screenrecorder.videorecorder.model.ScreenshotModel
import com.cyvara.screenrecorder.videorecorder.viewcustom.SquareLayout
import com.google.android.gms.ads.AdValue
import app.ids.ViewIds
import kotlin.math.roundToInt
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.util.ContextUtils

class ScreenshotAdapter(
    val context: Context,
    private val screenshots: ArrayList<ScreenshotModel>
) : RecyclerView.Adapter<ScreenshotAdapter.ScreenshotViewHolder>() {

    class ScreenshotViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScreenshotViewHolder {
        return ScreenshotViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_screenshot, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return screenshots.size
    }

    override fun onBindViewHolder(holder: ScreenshotViewHolder, position: Int) {

        // RoundedCorners takes pixels, so 8dp is converted through the display density. For
        // example, density 2.75 gives 22 px.
        Glide.with(context)
            .asBitmap()
            .load(screenshots[position].path)
            .transform(
                CenterCrop(),
                RoundedCorners(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8f,
                        context.resources.displayMetrics
                    ).roundToInt()
                )
            )
            .placeholder(R.drawable.img_photo_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(holder.itemView.findViewById<ImageView>(ViewIds.iv_image))

        // The click handler reads the screenshot at the position captured during this bind.
        holder.itemView.findViewById<SquareLayout>(ViewIds.root_screenshot).setOnClickListener {
            ContextUtils.logAnalyticsEvent(context, "MAIN_OPEN_SCREENSHOT")
            val intent = Intent(context, ZoomablePhotoActivity::class.java)
            intent.putExtra("URL_FILE", screenshots[position].path)
            // Passes the whole ScreenshotModel as an extra alongside its path, so the model must
            // be Parcelable or Serializable to match a putExtra overload.
            intent.putExtra("OBJECT_FILE", screenshots[position])
            // Inside this branch, context is smart-cast to MainActivity, which gives access to
            // adManager.
            if (context is MainActivity) {
                val mainActivity = context
                if (mainActivity.adManager != null) {
                    // onAdsClose is the only callback that starts the viewer; the other callbacks
                    // do nothing.
                    mainActivity.adManager!!.showPopInAppEditor(object : OnAdsPopupListener {
                        override fun onAdsClose() {
                            context.startActivity(intent)
                        }

                        override fun onAdOpened() {}
                        override fun onPaidEvent(adValue: AdValue) {}
                        override fun onPreloadIfNeed() {
                        }

                    })
                } else {
                    // Without an adManager, the viewer opens immediately.
                    context.startActivity(intent)
                }
            } else {
                // Any context other than MainActivity skips the ad entirely.
                context.startActivity(intent)
            }
        }
    }
}
