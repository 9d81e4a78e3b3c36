/*
 * Checks javaObjectType on a KClass built over a plain Class: primitive int and boolean map to
 * their boxed classes, while a reference class such as String comes back unchanged.
 */
package lc

import kotlin.jvm.javaObjectType
import org.junit.Assert.assertEquals
import org.junit.Test

class JavaObjectTypeTest {

    /**
     * The object supplies only jClass, which is all the extension reads to pick the result.
     */
    private fun <T : Any> reference(type: Class<T>) = object : KClass<T>, gc.ClassBasedDeclarationContainer {
        override val jClass: Class<*> = type
    }

    @Test
    fun primitivesMapToTheirWrappersAndOtherClassesStay() {
        assertEquals(java.lang.Integer::class.java, reference(Int::class.javaPrimitiveType!!).javaObjectType)
        assertEquals(java.lang.Boolean::class.java, reference(Boolean::class.javaPrimitiveType!!).javaObjectType)
        assertEquals(String::class.java, reference(String::class.java).javaObjectType)
    }
}
