/*
 * Fixed empty list, set and map objects that delegate reads to the JDK's immutable empties but
 * define their own equality, hash and text, plus two map helpers.
 */
package collections

/** The shared empty list, set and map that emptyList(), emptySet() and emptyMap() return. */
internal object EmptyList : List<Nothing> by java.util.Collections.emptyList(), RandomAccess, java.io.Serializable {
    /**
     * Any empty List counts as equal, whatever its class; 1 is the List hash of no elements, so
     * equal lists hash alike.
     */
    override fun equals(other: Any?): Boolean = other is List<*> && other.isEmpty()
    override fun hashCode(): Int = 1
    override fun toString(): String = "[]"
}

internal object EmptySet : Set<Nothing> by java.util.Collections.emptySet(), java.io.Serializable {
    override fun equals(other: Any?): Boolean = other is Set<*> && other.isEmpty()
    override fun hashCode(): Int = 0
    override fun toString(): String = "[]"
}

internal object EmptyMap : Map<Any?, Nothing> by java.util.Collections.emptyMap(), java.io.Serializable {
    override fun equals(other: Any?): Boolean = other is Map<*, *> && other.isEmpty()
    override fun hashCode(): Int = 0
    override fun toString(): String = "{}"
}

/** A capacity for a hash map that holds [expectedSize] entries without rehashing. */
internal fun mapCapacity(expectedSize: Int): Int = when {
    // A negative size is passed through unchanged.
    expectedSize < 0 -> expectedSize
    expectedSize < 3 -> expectedSize + 1
    // Example: 12 entries give 12 / 0.75 + 1 = 17; at 2^30 entries or more the capacity is
    // Int.MAX_VALUE.
    expectedSize < (1 shl (Int.SIZE_BITS - 2)) -> ((expectedSize / 0.75F) + 1.0F).toInt()
    else -> Int.MAX_VALUE
}

/**
 * Needs a non-empty map: only the first entry is kept, and an empty map makes next() throw
 * NoSuchElementException.
 */
internal fun <K, V> Map<out K, V>.toSingletonMap(): Map<K, V> =
    with(entries.iterator().next()) { java.util.Collections.singletonMap(key, value) }
