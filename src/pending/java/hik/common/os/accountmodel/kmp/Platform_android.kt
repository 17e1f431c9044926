package hik.common.os.accountmodel.kmp

/**
 * Android implementation of the expected platformName declaration, returning a fixed name.
 */
actual fun platformName(): String = "Android"
