package collections

/**
  * Returns the empty map if this map is empty, a single-entry map if it holds one entry,
  * and this map otherwise.
  */
public fun <K, V> Map<K, V>.toCompactMap(): Map<K, V> = when (size) {
    0 -> emptyMap()
    1 -> toSingletonMap()
    else -> this
}

/**
  * Puts all the given [pairs] into this [MutableMap].
  *
  * @param pairs The pairs to put in the map.
  */
public fun <K, V> MutableMap<in K, in V>.putAll(pairs: Iterable<Pair<K, V>>) {
    // A later pair with the same key overwrites the earlier one, so the last pair wins.
    for ((key, value) in pairs) {
        put(key, value)
    }
}

/**
  * Returns a [Map] filled with the key-value pairs of this collection.
  *
  * If any two pairs have the same key, the last one is kept.
  */
public fun <K, V> Iterable<Pair<K, V>>.toMap(): Map<K, V> {
    // A known size lets the empty and single-entry cases skip building a LinkedHashMap and lets
    // the larger case presize it.
    if (this is Collection) {
        return when (size) {
            0 -> emptyMap()
            // Lists read index 0 directly; other collections take the iterator's only element.
            1 -> mapOf(if (this is List) this[0] else iterator().next())
            else -> toMap(LinkedHashMap<K, V>(mapCapacity(size)))
        }
    }
    // A plain iterable gives no size up front, so the full map is built first and then shrunk to
    // the empty or single-entry form.
    return toMap(LinkedHashMap<K, V>()).toCompactMap()
}

/**
  * Returns an empty map.
  */
@Suppress("UNCHECKED_CAST")
public fun <K, V> emptyMap(): Map<K, V> = EmptyMap as Map<K, V>

/**
  * Puts all key-value pairs of this collection into the given [destination] map and returns it.
  */
public fun <K, V, M : MutableMap<in K, in V>> Iterable<Pair<K, V>>.toMap(destination: M): M {
    // With a LinkedHashMap destination, entries keep the iteration order of the pairs.
    destination.putAll(this)
    return destination
}
