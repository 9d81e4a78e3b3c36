// The views of layout item_trash that TrashAdapter uses, as the kotlin-android-extensions
// compiler plugin would provide them (the plugin does not load in this build's Kotlin compiler).
package kotlinx.android.synthetic.main.item_trash.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cyvara.screenrecorder.videorecorder.R

val View.tvTrashTime: TextView get() = findViewById(R.id.tvTrashTime)
val View.imTrash: ImageView get() = findViewById(R.id.imTrash)
val View.imCheck: ImageView get() = findViewById(R.id.imCheck)
val View.layoutItemTrash: View get() = findViewById(R.id.layoutItemTrash)
