package api

/**
 * Retrofit service of the Flutter server plugin: FlutterRequestUtil builds it from the account's
 * request delegate. No file calls an endpoint on it yet, so it declares none.
 */
interface ApiService
