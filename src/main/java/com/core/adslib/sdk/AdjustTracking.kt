/*
 * Holds ad-tracking helpers. getAdvertisingId reads the device advertising ID and logs it. It
 * returns the launched Job, not the ID, so a caller cannot get the value from what it returns.
 */
package com.core.adslib.sdk

import android.content.Context
import com.core.adslib.sdk.openbeta.AdsTestUtils
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AdjustTracking {

    fun setRevenueAdmobEvent(value: AdValue) {
    }

    fun getAdvertisingId(context: Context) =
        CoroutineScope(Dispatchers.Main).launch {
            val adIdClient = AdvertisingIdClient(context.applicationContext)
            // start, the info read and finish all block, so they run on the IO dispatcher. Only
            // the resulting id comes back to the Main coroutine to be logged.
            val id = withContext(Dispatchers.IO) {
                // Start
                adIdClient.start()
                // Get Info
                val id= adIdClient.info.id
                // Unbinds the service that start() bound.
                adIdClient.finish()
                id
            }
            AdsTestUtils.logs("AAAAAAAAAAAAA",id)


        }
}
