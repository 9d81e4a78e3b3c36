/*
 * Exposes the CrossExitDialogTheme style id as a static int field.
 */
package resources;

import com.cyvara.screenrecorder.videorecorder.R;

public class AppStyles {
    public static int exit_dialog_theme = R.style.CrossExitDialogTheme;
}
