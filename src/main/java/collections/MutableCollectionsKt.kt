package collections

/**
  * Adds all elements of the given [elements] collection to this MutableCollection.
  */
public fun <T> MutableCollection<in T>.addAll(elements: Iterable<T>): Boolean {
    // Collections go through the bulk addAll in one call; other iterables are added one by one.
    if (elements is Collection) return this.addAll(elements)
    var result = false
    // The result is true if any single add changed this collection; items a set rejects as
    // duplicates leave it false.
    for (item in elements) if (this.add(item)) result = true
    return result
}
