/*
 * Declares a marker function type with four contravariant parameters and a covariant result; it
 * declares no invoke method.
 */
package fc

interface Function4<in P1, in P2, in P3, in P4, out R> : Function<R>
