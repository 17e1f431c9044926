/*
 * Adds argument substitution to the platform localizedString lookups: each overload fetches the
 * text first and then fills in the numbered placeholders.
 */
package hik.common.os.localizablemanagement.kmp

fun localizedString(key: String, vararg args: Any?): String {
    return replacePlaceholders(localizedString(key), args)
}

// Replaces the placeholders {1}, {2}, ... with the string forms of the arguments
private fun replacePlaceholders(key: String, args: Array<out Any?>): String {
    return if (args.isEmpty()) {
        key
    } else {
        // Example: text "{1} of {2}" with args (3, null) becomes "3 of ". A null argument gives an
        // empty string, and placeholders beyond the argument count are left unchanged.
        args.foldIndexed(key) { i, acc, arg ->
            acc.replace("{${i + 1}}", arg?.toString() ?: "")
        }
    }
}

fun localizedString(key: String, defaultValue: String, vararg args: Any?): String {
     return replacePlaceholders(localizedString(key, defaultValue), args)
}
