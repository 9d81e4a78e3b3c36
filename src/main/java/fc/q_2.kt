package fc

/**
 * Function of three arguments, contravariant in its inputs and covariant in R.
 */
interface q_2<in P1, in P2, in P3, out R> : wb.c_2<R> {

    /** Invokes the function with the specified arguments. */
    public fun b(p1: P1, p2: P2, p3: P3): R
}
