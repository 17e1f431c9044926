/*
 * Resolves a string by key through StringResManager, falling back to the given fallback and then
 * to the key itself, the same way for every mode.
 */
package ezpm.databinding

import app.localization.StringResolver
import hik.common.os.langupdate.StringResManager

class StringLookup(val mode: Int) : StringResolver {
    override fun resolve(key: String, fallback: String?): String {
        return when (mode) {
            // The result is never null: key "title" with no stored string and a null fallback
            // yields "title".
            0 -> StringResManager.getInstance().getString(key) ?: fallback ?: key
            else -> StringResManager.getInstance().getString(key) ?: fallback ?: key
        }
    }
}
