package function

/** The same type as [factory.Factory], under the name SdkGatedFactory imports. */
typealias Factory = factory.Factory
