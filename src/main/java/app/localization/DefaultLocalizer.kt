/*
 * Resolves a key to its fallback text, or to the key itself when fallback is null.
 */
package app.localization

object DefaultLocalizer : StringResolver {
    override fun resolve(key: String, fallback: String?): String = fallback ?: key
}
