package ezpm.hppapi

/**
 * The host's side of the HPP HTTP client, registered in Koin as a single (the app gives its
 * DeferredInitializer, which holds the lazily built client). Nothing reads a member through this
 * type.
 */
interface HostBridge
