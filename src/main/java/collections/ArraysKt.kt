package collections

import java.util.Arrays

/**
  * Returns a [List] that wraps the original array.
  */
@kotlin.jvm.JvmName("asList")
public fun <T> Array<out T>.asList(): List<T> {
    return ArraysUtilJVM.asList(this)
}

/**
  * Copies the elements of this array to the given [destination] array.
  *
  * @param destination the array to copy elements to.
  * @param destinationOffset the offset in the target array to copy first element of this array to.
  * @param startIndex the beginning (inclusive) of the subrange to copy from this array, 0 by default.
  * @param endIndex the end (exclusive) of the subrange to copy from this array, size of this array by default.
  *
  * @return [destination] array.
  */
public fun <T> Array<T>.copyInto(
        destination: Array<T>,
        destinationOffset: Int = 0,
        startIndex: Int = 0,
        endIndex: Int = size
): Array<T> {
    // Copies endIndex - startIndex elements, e.g. startIndex 2 and endIndex 5 copy three elements
    // to destinationOffset onward. Out-of-range bounds or a negative length make arraycopy throw
    // IndexOutOfBoundsException.
    java.lang.System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
    return destination
}

/**
  * Fills this array or its subrange with the specified [element] value.
  *
  * @param fromIndex the start of the range (inclusive) to be filled, 0 by default.
  * @param toIndex the end of the range (exclusive) to be filled, size of this array by default.
  */
public fun <T> Array<out T>.fill(element: T, fromIndex: Int = 0, toIndex: Int = size) {
    // Arrays.fill takes the value last and throws if fromIndex exceeds toIndex or either is out of
    // range.
    Arrays.fill(this, fromIndex, toIndex, element)
}
