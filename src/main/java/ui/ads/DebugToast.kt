package ui.ads

import android.content.Context
import android.content.pm.ApplicationInfo
import android.widget.Toast

/** Shows ad results as a toast, in debuggable builds only. */
object DebugToast {
    fun show(context: Context, msg: String) {
        if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
