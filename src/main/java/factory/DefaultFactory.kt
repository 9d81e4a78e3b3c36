package factory

/** The strategy used where no platform-specific one applies. */
class DefaultFactory : Factory()
