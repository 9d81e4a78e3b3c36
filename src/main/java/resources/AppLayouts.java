package resources;

import com.cyvara.screenrecorder.videorecorder.R;

/**
 * Layouts of the cross-promotion screens and lists, by the names their classes use.
 */
public class AppLayouts {
    public static int activity_cross_home_test = R.layout.cross_activity_home_test;
    public static int activity_cross_more = R.layout.cross_activity_more;
    public static int dialog_cross_exit = R.layout.cross_dialog_exit;
    public static int dialog_cross_popup = R.layout.cross_dialog_popup;
    public static int item_cross_icon = R.layout.cross_item_icon;
    public static int crossMoreItem = R.layout.cross_item_more;
}
