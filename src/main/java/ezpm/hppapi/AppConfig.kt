package ezpm.hppapi

/**
 * The app's configuration for the HPP HTTP client (version, client source, base URL provider),
 * registered in Koin as a single; app.di.AppConfigImpl is the implementation. Nothing reads a
 * member through this type.
 */
interface AppConfig
