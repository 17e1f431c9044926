/*
 * Offers a static, Java-callable localize that resolves through a swappable delegate, defaulting
 * to DefaultLocalizer, and skips formatting when no args are given.
 */
package app.localization

abstract class Localizer {
    companion object {
        @Volatile
        var delegate: StringResolver = DefaultLocalizer

        @JvmStatic
        fun localize(key: String, fallback: String?, vararg args: Any?): String {
            val raw = delegate.resolve(key, fallback)
            if (args.isEmpty()) return raw
            return raw.formatPlaceholders(args)
        }
    }
}
