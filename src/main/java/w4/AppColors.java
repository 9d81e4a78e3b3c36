/*
 * Exposes the core accent and neutral color ids as static fields.
 */
package w4;

import com.cyvara.screenrecorder.videorecorder.R;

public class AppColors {
    public static int colorAccent = R.color.core_color_accent;
    public static int colorNeutral = R.color.core_color_neutral;
}
