package ezpm.language

import app.registry2.RegistryCache
import org.json.JSONObject

/**
 * The language match table loaded from the "language_match.json" asset at start-up: each entry
 * is keyed by its searchKey.
 */
object LanguageMatcher {
    /** RegistryCache.registry, which SystemUtils and ZalsaNorPlugin read. */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val languageMap: MutableMap<String, JSONObject> = RegistryCache.registry as MutableMap<String, JSONObject>
}
