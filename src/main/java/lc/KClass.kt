package lc

/** A class reference of type T, read by kotlin.jvm's javaObjectType. */
interface KClass<T : Any>
