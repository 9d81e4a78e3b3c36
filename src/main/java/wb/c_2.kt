package wb

/** A function that returns R: the marker that the interfaces in fc extend. */
interface c_2<out R>
