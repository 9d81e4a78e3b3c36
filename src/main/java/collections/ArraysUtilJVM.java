package collections;

import java.util.Arrays;
import java.util.List;

/** Array-backed list views for {@code asList}: written in Java so the array is not copied. */
class ArraysUtilJVM {
    static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }
}
