/*
 * Adds a javaObjectType extension property on lc.KClass that returns the boxed wrapper class for a
 * primitive class and the class itself otherwise. The @file:JvmName annotation sets the generated
 * JVM class name.
 */
@file:JvmName("JvmClassMappingCopyKt")

package kotlin.jvm

/**
 * Returns the wrapper class for a primitive class, or the class itself otherwise.
 */
@Suppress("UPPER_BOUND_VIOLATED")
public val <T : Any> lc.KClass<T>.javaObjectType: Class<T>
    /**
     * The receiver is cast to gc.ClassBasedDeclarationContainer to reach jClass, so a receiver of
     * another type throws ClassCastException. For a primitive, the class name selects the wrapper,
     * so "int" gives java.lang.Integer; a non-primitive such as String is returned unchanged.
     */
    @JvmName("getJavaObjectType")
    get() = (this as gc.ClassBasedDeclarationContainer).jClass.let { jClass ->
        @Suppress("UNCHECKED_CAST")
        if (jClass.isPrimitive) when (jClass.name) {
            "boolean" -> java.lang.Boolean::class.java
            "char" -> java.lang.Character::class.java
            "byte" -> java.lang.Byte::class.java
            "short" -> java.lang.Short::class.java
            "int" -> java.lang.Integer::class.java
            "float" -> java.lang.Float::class.java
            "long" -> java.lang.Long::class.java
            "double" -> java.lang.Double::class.java
            "void" -> java.lang.Void::class.java
            else -> jClass
        } as Class<T> else jClass as Class<T>
    }
