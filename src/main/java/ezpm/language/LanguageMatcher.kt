package ezpm.language

import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The language match table loaded from the "language_match.json" asset at start-up: each entry
 * is keyed by its searchKey.
 */
object LanguageMatcher {
    @JvmField
    val languageMap: MutableMap<String, JSONObject> = ConcurrentHashMap()
}
