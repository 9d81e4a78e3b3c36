package collections

/**
  * Returns the empty list if this list is empty, a single-element list if it holds one element,
  * and this list otherwise.
  */
public fun <T> List<T>.toCompactList(): List<T> = when (size) {
    // Every empty result shares the one EmptyList value.
    0 -> emptyList()
    // Indexed access reads the single element without creating an iterator.
    1 -> listOf(this[0])
    else -> this
}

/**
  * Returns an empty list.
  */
public fun <T> emptyList(): List<T> = EmptyList

/**
  * Returns the last index of the given list, or -1 if the list is empty.
  */
public val <T> List<T>.lastIndex: Int
    get() = this.size - 1

/**
  * Returns a list containing the specified [elements].
  */
public fun <T> listOf(vararg elements: T): List<T> = if (elements.size > 0) elements.asList() else emptyList()

/**
  * Throws an [ArithmeticException] signalling an index overflow.
  */
@kotlin.jvm.JvmName("throwIndexOverflow")
internal fun throwIndexOverflow(): Nothing {
    throw ArithmeticException("Index overflow has happened.")
}
