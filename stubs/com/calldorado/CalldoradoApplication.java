// Stand-in for the Calldorado SDK's CalldoradoApplication, which the registry does not serve:
// one instance per process holding configs.adConfig, with the members the ad loaders call.
package com.calldorado;

import android.content.Context;

public class CalldoradoApplication {
    private static CalldoradoApplication instance;
    private final Configs configs = new Configs();

    public static synchronized CalldoradoApplication getInstance(Context context) {
        if (instance == null) {
            instance = new CalldoradoApplication();
        }
        return instance;
    }

    public Configs getConfigs() {
        return configs;
    }

    public static class Configs {
        private final AdConfig adConfig = new AdConfig();

        public AdConfig getAdConfig() {
            return adConfig;
        }
    }

    public static class AdConfig {
        public void setAdNetworkName(String adNetworkName) {
        }

        public boolean isAdEventLoggingEnabled() {
            return false;
        }
    }
}
