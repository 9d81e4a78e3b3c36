// Stand-in for the Calldorado SDK's resource class (com.calldorado.android.R), which the registry
// does not serve: the native-ad templates and view ids the ad loaders name, pointing at the app's
// layouts res/layout/calldorado_native_*.xml.
package com.calldorado.android;


public final class R {
    public static final class layout {
        public static final int m = com.cyvara.screenrecorder.videorecorder.R.layout.calldorado_native_default;
        public static final int n = com.cyvara.screenrecorder.videorecorder.R.layout.calldorado_native_0_5;
        public static final int o = com.cyvara.screenrecorder.videorecorder.R.layout.calldorado_native_1_0;
        public static final int p = com.cyvara.screenrecorder.videorecorder.R.layout.calldorado_native_1_3;
    }

    public static final class id {
        public static final int m = com.cyvara.screenrecorder.videorecorder.R.id.calldorado_native_options;
        public static final int m3 = com.cyvara.screenrecorder.videorecorder.R.id.calldorado_native_title;
        public static final int A = com.cyvara.screenrecorder.videorecorder.R.id.calldorado_native_body;
        public static final int n = com.cyvara.screenrecorder.videorecorder.R.id.calldorado_native_advertiser;
        public static final int u1 = com.cyvara.screenrecorder.videorecorder.R.id.calldorado_native_icon;
        public static final int X1 = com.cyvara.screenrecorder.videorecorder.R.id.calldorado_native_media;
        public static final int X0 = com.cyvara.screenrecorder.videorecorder.R.id.calldorado_native_cta;
        public static final int a2 = com.cyvara.screenrecorder.videorecorder.R.id.calldorado_native_link;
    }
}
