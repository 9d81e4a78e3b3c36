/*
 * Tests collection helpers at their edge cases: toMap on empty, single and repeated pairs and on a
 * plain iterable, the compact list and set forms, a live view of an array, and copyInto with
 * offsets.
 */
package collections

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class CollectionsHelpersTest {

    @Test
    fun toMapTakesTheSizedPathsAndKeepsTheLastPairOfAKey() {
        assertSame(emptyMap<String, Int>(), listOf<Pair<String, Int>>().toMap())
        assertEquals(mapOf("a" to 1), listOf("a" to 1).toMap())
        // Keys keep the order in which they first appear, while the later pair "b" to 3 replaces
        // the value 1.
        val many = listOf("b" to 1, "a" to 2, "b" to 3).toMap()
        assertEquals(listOf("b", "a"), many.keys.toList())
        assertEquals(3, many["b"])
        assertEquals(mapOf("x" to 9), sequenceOf("x" to 9).asIterable().toMap())
    }

    @Test
    fun compactFormsAndArrayViews() {
        assertEquals(kotlin.collections.emptyList<Int>(), arrayListOf<Int>().toCompactList())
        assertEquals(java.util.Collections.singletonList(5), arrayListOf(5).toCompactList())
        assertEquals(kotlin.collections.emptySet<Int>(), hashSetOf<Int>().toCompactSet())
        val array = arrayOf(1, 2, 3)
        val view = array.asList()
        array[0] = 7
        assertEquals(7, view[0])
        assertEquals(2, listOf(1, 2, 3).lastIndex)
        val target = arrayOfNulls<Int>(4)
        // Source indices 1 until 3 (values 2 and 3) land at target indices 1 and 2, so both ends
        // of the target stay null.
        arrayOf<Int?>(1, 2, 3).copyInto(target, destinationOffset = 1, startIndex = 1)
        assertEquals(listOf(null, 2, 3, null), target.toList())
    }
}
