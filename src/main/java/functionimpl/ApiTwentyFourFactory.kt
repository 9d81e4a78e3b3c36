package functionimpl

/** The strategy SdkGatedFactory picks from API level 24. */
class ApiTwentyFourFactory : factory.Factory()
