package factory

/** The strategy that ThrowableHelper.createStrategy() hands out. */
abstract class Factory
