/* Stand-in for the Google Mobile Ads SDK, which the registry does not serve: called members only;
 * loads answer "no fill" unless a test calls MobileAds.setTestFill(true). */
package com.google.android.gms.ads;

public class AdValue {
    private final long valueMicros;
    private final String currencyCode;

    public AdValue(long valueMicros, String currencyCode) {
        this.valueMicros = valueMicros;
        this.currencyCode = currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
