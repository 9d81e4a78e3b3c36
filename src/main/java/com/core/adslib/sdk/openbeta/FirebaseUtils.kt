/*
 * Declares an empty singleton object that has no members or behavior.
 */
package com.core.adslib.sdk.openbeta

object FirebaseUtils {
}
