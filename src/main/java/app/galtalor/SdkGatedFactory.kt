package app.galtalor

import compat.errors.SuppressAwareThrowableStrategy
import function.Factory
import functionimpl.ApiTwentyFourFactory

/**
 * Returns [ApiTwentyFourFactory] when the SDK level is unknown or at least 24,
 * otherwise the parent's strategy.
 */
open class SdkGatedFactory : SuppressAwareThrowableStrategy() {

    private fun isAtLeastSdk(level: Int): Boolean {
        val current = SdkVersion.SDK_INT
        // An unreadable SDK level counts as new enough, so ApiTwentyFourFactory is also chosen off
        // Android.
        return current == null || current >= level
    }

    override fun createStrategy(): Factory {
        return if (isAtLeastSdk(24)) {
            ApiTwentyFourFactory()
        } else {
            super.createStrategy()
        }
    }

    /**
     * Android SDK level read through reflection; null when it cannot be read
     * or is not a positive Int.
     */
    private object SdkVersion {
        @JvmField
        val SDK_INT: Int? = run {
            try {
                // The nested class is looked up by its binary name, so no android import is
                // needed; any failure here gives null.
                val verCls = Class.forName("android.os.Build\$VERSION")
                val field = verCls.getField("SDK_INT")
                (field.get(null) as? Int)?.takeIf { it > 0 }
            } catch (e: Throwable) {
                null
            }
        }
    }
}
