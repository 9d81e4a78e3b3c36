/*
 * Holds the core dialog and banner background ids and the rate choice's selected and unselected
 * backgrounds, all from R.
 */
package w4;

import com.cyvara.screenrecorder.videorecorder.R;

public class AppDrawables {
    public static int DIALOG_BACKGROUND = R.drawable.core_dialog_background;
    public static int BANNER_BACKGROUND = R.drawable.core_banner_background;
    public static int selectedBackground = R.drawable.core_rate_selected;
    public static int unselectedBackground = R.drawable.core_rate_unselected;
}
