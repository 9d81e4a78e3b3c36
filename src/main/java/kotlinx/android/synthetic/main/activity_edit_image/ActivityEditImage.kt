// The views of layout activity_edit_image that EditImageActivity uses, as the
// kotlin-android-extensions compiler plugin would provide them (the plugin does not load in this
// build's Kotlin compiler).
package kotlinx.android.synthetic.main.activity_edit_image

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.core.adslib.sdk.viewcustom.OneBannerContainer
import com.cyvara.screenrecorder.videorecorder.R
import com.isseiaoki.simplecropview.CropImageView

/**
 * Each read calls findViewById again on the activity's current view tree; nothing is cached
 * between reads.
 */
val Activity.cropView: CropImageView get() = findViewById(R.id.cropView)
/**
 * The declared type fixes the view class this id must have in the layout, here the ads library's
 * banner container.
 */
val Activity.vwBanner: OneBannerContainer get() = findViewById(R.id.vwBanner)
val Activity.rcvCrop: RecyclerView get() = findViewById(R.id.rcvCrop)
/**
 * Properties typed only as View accept any view class for their id in the layout.
 */
val Activity.ivBack: View get() = findViewById(R.id.ivBack)
/**
 * The three tab labels must be TextViews or subclasses of TextView, such as Button.
 */
val Activity.txtCrop: TextView get() = findViewById(R.id.txtCrop)
val Activity.txtRotate: TextView get() = findViewById(R.id.txtRotate)
val Activity.txtFlip: TextView get() = findViewById(R.id.txtFlip)
val Activity.tvRotateLeft: View get() = findViewById(R.id.tvRotateLeft)
val Activity.tvRotateRight: View get() = findViewById(R.id.tvRotateRight)
val Activity.txtRotateApply: View get() = findViewById(R.id.txtRotateApply)
val Activity.txtFlipApply: View get() = findViewById(R.id.txtFlipApply)
val Activity.txtSave: View get() = findViewById(R.id.txtSave)
val Activity.txtDiscard: View get() = findViewById(R.id.txtDiscard)
