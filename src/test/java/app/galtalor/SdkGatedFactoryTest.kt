/*
 * Checks that under Robolectric SdkGatedFactory hands out the API 24 strategy, and that
 * addSuppressed(cause, other) leaves exactly other in cause's suppressed list.
 */
package app.galtalor

import functionimpl.ApiTwentyFourFactory
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SdkGatedFactoryTest {

    @Test
    fun onAnAndroidDeviceTheChainSuppressesAndPicksTheApi24Strategy() {
        val helper = SdkGatedFactory()
        assertTrue(helper.createStrategy() is ApiTwentyFourFactory)
        val cause = IllegalStateException("cause")
        val other = RuntimeException("other")
        helper.addSuppressed(cause, other)
        assertArrayEquals(arrayOf<Throwable>(other), cause.suppressed)
    }
}
