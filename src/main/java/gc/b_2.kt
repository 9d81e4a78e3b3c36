package gc

/** A declaration container backed by a Java class, returned by [b]. */
interface b_2 {
    fun b(): Class<*>
}
