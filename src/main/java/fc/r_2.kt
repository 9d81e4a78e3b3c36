package fc

/**
 * Four-argument form: P1 to P4 are consumed and R is produced.
 */
interface r_2<in P1, in P2, in P3, in P4, out R> : wb.c_2<R>
