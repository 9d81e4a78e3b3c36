/*
 * Maps each of the three rate choices, good, normal and not good, to a title and a message string
 * id from the app's R; the fields are static but not final.
 */
package strings;

import com.cyvara.screenrecorder.videorecorder.R;

/**
 * Title and message of each rate choice.
 */
public class RateAppStrings {
    public static int goodTitle = R.string.core_rate_good_title;
    public static int goodMessage = R.string.core_rate_good_message;
    public static int normalTitle = R.string.core_rate_normal_title;
    public static int normalMessage = R.string.core_rate_normal_message;
    public static int notGoodTitle = R.string.core_rate_not_good_title;
    public static int notGoodMessage = R.string.core_rate_not_good_message;
}
