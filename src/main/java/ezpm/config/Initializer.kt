package ezpm.config

import ezpm.hppapi.HostBridge

/**
 * The holder of the lazily built HPP HTTP client (ezpm.databinding.DeferredInitializer), which the
 * app's Koin start registers as the HostBridge. No member is called through this type.
 */
interface Initializer : HostBridge
