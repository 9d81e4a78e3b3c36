/* Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), which the registry
 * does not serve: called members only; GET requests run over HttpURLConnection, JSON is parsed with Gson. */
package com.androidnetworking.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class ParseUtil {
    private static final GsonParserFactory FACTORY = new GsonParserFactory();

    public static GsonParserFactory getParserFactory() {
        return FACTORY;
    }

    public static class GsonParserFactory {
        private final Gson gson = new Gson();

        /** Null for text that is not JSON of the given type, as the library answers. */
        public Object getObject(String json, Type type) {
            try {
                return gson.fromJson(json, type);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
