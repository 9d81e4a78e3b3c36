package fc

/**
 * Five input type parameters and a result R; it adds no members.
 */
interface s_2<in P1, in P2, in P3, in P4, in P5, out R> : wb.c_2<R>
