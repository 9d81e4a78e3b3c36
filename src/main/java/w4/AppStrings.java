/*
 * Supplies the rate dialog's titles, choice labels, button texts and mail chooser title as R
 * string ids, plus the app name.
 */
package w4;

import com.cyvara.screenrecorder.videorecorder.R;

/**
 * Texts of the rate dialog.
 */
public class AppStrings {
    /**
     * The only field not read from a core_rate_ string.
     */
    public static int appName = R.string.app_name;
    public static int rateTitle = R.string.core_rate_title;
    public static int defaultTitle = R.string.core_rate_default_title;
    public static int goodLabel = R.string.core_rate_good_label;
    public static int normalLabel = R.string.core_rate_normal_label;
    public static int notGoodLabel = R.string.core_rate_not_good_label;
    public static int rateButton = R.string.core_rate_button;
    public static int nextButton = R.string.core_rate_next_button;
    public static int chooseMailTitle = R.string.core_rate_choose_mail_title;
}
