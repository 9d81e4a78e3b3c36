/* Stand-in for the AdMob mediation adapter of the Google Mobile Ads SDK, which the registry does not
 * serve: only its class is named, as the key of a request's network extras. */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
