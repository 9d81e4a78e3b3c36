/*
 * Exposes the CoreLoadingDialogTheme style id as a static field.
 */
package w4;

import com.cyvara.screenrecorder.videorecorder.R;

public class AppStyles {
    public static int LOADING_DIALOG_THEME = R.style.CoreLoadingDialogTheme;
}
