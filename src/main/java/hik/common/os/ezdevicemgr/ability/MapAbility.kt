/*
 * Parses an optional JSON text lazily, only once, and reads string values by key or by an index
 * used as a key; missing or invalid text makes every lookup return null.
 */
package hik.common.os.ezdevicemgr.ability

import org.json.JSONException
import org.json.JSONObject

open class MapAbility(
    private val ability: String?
) {
    private val values: JSONObject? by lazy {
        try {
            ability?.let { JSONObject(it) }
        } catch (e: JSONException) {
            null
        }
    }

    fun getString(index: Int): String? = values?.optString(index.toString())
    fun getString(key: String): String? = values?.optString(key)
}
