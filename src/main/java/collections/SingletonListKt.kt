package collections

import java.util.Collections

/**
  * Returns a list containing only the specified object [element].
  */
public fun <T> listOf(element: T): List<T> = Collections.singletonList(element)
