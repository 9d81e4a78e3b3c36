/*
 * Maps the library's layout names to R layout ids; most names differ from the resource file names,
 * so trace a layout by its R name.
 */
package w4;

import com.cyvara.screenrecorder.videorecorder.R;

/**
 * Layouts of the ads library, by the names its classes use.
 */
public class AppLayouts {
    public static int LOADING_DIALOG = R.layout.core_dialog_loading_ads;
    public static int layoutCrossBanner = R.layout.cross_view_banner;
    public static int layoutCrossExit = R.layout.cross_view_exit;
    public static int layoutCrossIcon = R.layout.cross_view_icon;
    public static int layoutCrossMore = R.layout.cross_view_more;
    public static int layoutCrossNative = R.layout.cross_view_native;
    public static int layoutCrossNativeSmall = R.layout.cross_view_native_small;
    public static int layoutCrossPopup = R.layout.cross_view_popup;
    /**
     * The one layout taken from neither a core_ nor a cross_ file.
     */
    public static int layoutAdsNativeHigh = R.layout.layout_adsnative_google_high;
    public static int rateDialogLayout = R.layout.core_dialog_rate;
}
