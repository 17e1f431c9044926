package util

/**
 * Builds preference keys and file names by appending a fixed suffix, e.g. an installer id and
 * "_health_monitor_packing_viewed", or a path and ".tmp".
 */
object KeyHelper {

    /** [prefix] followed by [suffix]; a null prefix reads "null", as in a string template. */
    @JvmStatic
    fun buildKey(prefix: String?, suffix: String): String = prefix + suffix

    @JvmStatic
    fun appendSuffix(value: String?, suffix: String): String = value + suffix
}
