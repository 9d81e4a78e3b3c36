/*
 * Shows long or short toasts with the given message, doing nothing when the context is null.
 */
package app.prefs;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showLongToast(Context context, String message) {
        if (context == null) return;
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();

    }

    public static void showShortToast(Context context, String message) {
        if (context == null) return;
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
