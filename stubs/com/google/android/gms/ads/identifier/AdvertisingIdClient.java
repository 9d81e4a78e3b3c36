/* Stand-in for the advertising-id client of Google Play services, which the registry does not serve:
 * called members only; there is no Play services here, so no id is given (getId() is null). */
package com.google.android.gms.ads.identifier;

import android.content.Context;

public class AdvertisingIdClient {
    public AdvertisingIdClient(Context context) {
    }

    public void start() {
    }

    public void finish() {
    }

    public Info getInfo() {
        return new Info(null);
    }

    public static class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
