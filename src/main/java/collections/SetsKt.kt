package collections

/**
  * Returns the empty set if this set is empty, a single-element set if it holds one element,
  * and this set otherwise.
  */
public fun <T> Set<T>.toCompactSet(): Set<T> = when (size) {
    0 -> emptySet()
    // Size is one here, so the iterator's first element is the only one.
    1 -> setOf(iterator().next())
    else -> this
}

/**
  * Returns an empty set.
  */
public fun <T> emptySet(): Set<T> = EmptySet
