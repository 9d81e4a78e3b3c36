package app.prefs;

import android.content.Context;
import android.widget.Toast;

/**
 * Both methods ignore a null context. Toast.makeText needs a thread with a Looper.
 */
public class ToastUtils {

    public static void showLongToast(Context c, String s) {
        if (c == null) return;
            Toast.makeText(c, s, Toast.LENGTH_LONG).show();

    }

    public static void showShortToast(Context c, String s) {
        if (c == null) return;
            Toast.makeText(c, s, Toast.LENGTH_SHORT).show();
    }
}
