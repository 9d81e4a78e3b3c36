/*
 * Constants shared across the cross-promotion code: a debug flag, two data key names, some static
 * char and string fields, and prefixes for tracking ids. A tracking id is built as placement, then
 * state, then entity id; for example, CROSS_EXIT_ + CLOSE_ + 12 gives "CROSS_EXIT_CLOSE_12".
 */
package com.core.adslib.sdk.crossads;

public class CrossConst {

    /**
     * A compile-time constant, so any branch on it is fixed when the code is built.
     */
    public static final boolean isDebug = false;

    public static final String DATA_PLA = "DATA_PLA";
    public static final String DATA_ENC = "DATA_ENC";

    public static char[] mZ = {':', '-','|','X','Y','z'};

    public static String mQ = "V1ZoT2EyVnVhR3BhTTFwcC1VZHdkV0V5TUhoTlp8MDk=";
    public static String mW = "TFRBNWFFMUdUblpoVlZaUVlYeG9iMDR5T1hOT2R6MDk=";
    public static String mE = "A2MxeoDvgrSqJ/tMbX1HKzlvjutvtyvJCZBMQMprNN6QMnmqeoEgaimq4jEzjm9ysuma1QO5+CZsFCzfMn5952Wewn0fgORNV1zV79HK2/wegCfk5wTUx6eEd5/0NPXCuMIxWoJXxRxco6xFGTwg6nH5AREd2Rs6wiJHQkg0sONKutf7Fu3+KHgZblh0mCuv";

    /**
     * Thống kê các node để ăn view
     */
    public interface CrossTracking {

        /**
         * Each prefix ends with an underscore, so joining it with a state and an id gives the
         * readable form shown above.
         */
        String CROSS_POPUP = "CROSS_POPUP_";
        String CROSS_EXIT = "CROSS_EXIT_";
        String CROSS_NATIVE = "CROSS_NATIVE_";
        String CROSS_BANNER = "CROSS_BANNER_";
        String CROSS_ICON = "CROSS_ICON_";
        String CROSS_MORE = "CROSS_MORE_";
    }


    /**
     * Trạng thái click vào
     */
    public interface CrossState {

        String DISPLAY = "DISPLAY_";
        String CLICK = "CLICK_";
        String CLOSE = "CLOSE_";
    }

}
