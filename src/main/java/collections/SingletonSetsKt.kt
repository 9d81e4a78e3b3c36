package collections

import java.util.Collections

/**
  * Returns a set containing the specified [element].
  */
public fun <T> setOf(element: T): Set<T> = Collections.singleton(element)
