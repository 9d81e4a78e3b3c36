package compat.errors

import app.exception.ThrowableHelper

/**
 * A [ThrowableHelper] which tries to use [Throwable.addSuppressed]
 * and falls back to [super.addSuppressed] if the API isn't
 * available on the SDK.
 */
open class SuppressAwareThrowableStrategy : ThrowableHelper() {

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        return when {
            // Throwable.addSuppressed exists from API 19. When the level cannot be read, it is
            // assumed to be available.
            isAtLeastSdk(19) -> cause.addSuppressed(exception)
            else -> super.addSuppressed(cause, exception)
        }
    }

    private object SdkIntHolder {
        /**
         * The level is read by reflection so this class loads without android.os.Build. Any
         * failure, non-Int value, or value of zero or less leaves sdkInt null.
         */
        val sdkInt = try {
            Class
                    .forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")[null] as? Int
        }
        catch (ignored: Throwable) {
            null
        }.takeIf { it != null && it > 0 }
    }

    /**
     * Returns whether the current Android version is at least the specified level.
     * @return `true` if the current Android version is at least `level` or cannot be determined, `false` otherwise.
     */
    @Suppress("SameParameterValue")
    private fun isAtLeastSdk(level: Int): Boolean = when (val s = SdkIntHolder.sdkInt) {
        null -> true
        else -> s >= level
    }
}
