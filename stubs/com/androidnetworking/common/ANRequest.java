/* Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), which the registry
 * does not serve: called members only; GET requests run over HttpURLConnection, JSON is parsed with Gson. */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs on a background thread and answers on the main thread, as the library does. */
public class ANRequest {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final String url;
    private final String userAgent;

    private ANRequest(GetRequestBuilder builder) {
        this.url = builder.url;
        this.userAgent = builder.userAgent;
    }

    public void getAsString(final StringRequestListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                if (userAgent != null) connection.setRequestProperty("User-Agent", userAgent);
                final int code = connection.getResponseCode();
                if (code < 200 || code >= 300) {
                    main.post(() -> listener.onError(new ANError(code, "responseFromServerError")));
                    return;
                }
                final String body = read(connection.getInputStream());
                main.post(() -> listener.onResponse(body));
            } catch (Exception e) {
                main.post(() -> listener.onError(new ANError(0, "connectionError")));
            } finally {
                if (connection != null) connection.disconnect();
            }
        });
    }

    private static String read(InputStream in) throws java.io.IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }

    public static class GetRequestBuilder {
        private final String url;
        private String userAgent;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        /**
         * The tag is dropped, so no request can be cancelled by tag, unlike the library, whose
         * AndroidNetworking.cancel(tag) cancels requests that carry it.
         */
        public GetRequestBuilder setTag(Object tag) {
            return this;
        }

        /**
         * Priority is ignored and each request goes straight to a cached thread pool, while the
         * library orders its queue by it.
         */
        public GetRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public GetRequestBuilder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
