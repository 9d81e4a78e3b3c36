package fc

/**
 * Function of three arguments, contravariant in its inputs and covariant in R.
 */
interface Function3<in P1, in P2, in P3, out R> : Function<R> {

    /** Invokes the function with the specified arguments. */
    public fun invoke(p1: P1, p2: P2, p3: P3): R
}
