/*
 * Forwards suppressed-exception linking to Throwable's addSuppressed through reflection, looked up
 * once when the private holder object is first used, and hands out a new DefaultFactory on each
 * createStrategy call.
 */
package app.exception

import factory.DefaultFactory
import factory.Factory
import java.lang.reflect.Method

open class ThrowableHelper {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When the method was not found, the safe call skips invoke and nothing happens.
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createStrategy(): Factory {
        return DefaultFactory()
    }

    // Throwable methods resolved by reflection; null when not present.
    private object ThrowableMethods {
        val addSuppressedMethod: Method?
        val getSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods

            // Matches the name and exactly one Throwable parameter, so other overloads are
            // skipped.
            addSuppressedMethod = methods.firstOrNull {
                it.name == "addSuppressed" &&
                        it.parameterTypes.singleOrNull() == Throwable::class.java
            }

            getSuppressedMethod = methods.firstOrNull {
                it.name == "getSuppressed"
            }
        }
    }
}
