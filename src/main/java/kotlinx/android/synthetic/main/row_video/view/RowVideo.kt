// The views of layout row_video that VideoAdapter uses, as the kotlin-android-extensions
// compiler plugin would provide them (the plugin does not load in this build's Kotlin compiler).
package kotlinx.android.synthetic.main.row_video.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cyvara.screenrecorder.videorecorder.R

val View.imThumbnail: ImageView get() = findViewById(R.id.imThumbnail)
val View.tvVideoName: TextView get() = findViewById(R.id.tvVideoName)
val View.tvVideoSize: TextView get() = findViewById(R.id.tvVideoSize)
val View.tvVideoDuration: TextView get() = findViewById(R.id.tvVideoDuration)
val View.constraintItemParent: View get() = findViewById(R.id.constraintItemParent)
val View.imRename: View get() = findViewById(R.id.imRename)
val View.imDelete: View get() = findViewById(R.id.imDelete)
val View.imShare: View get() = findViewById(R.id.imShare)
