package gc

/** A declaration container backed by a Java class, its [jClass]. */
interface ClassBasedDeclarationContainer {
    val jClass: Class<*>
}
