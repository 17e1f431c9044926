/*
 * Reads ability values from a JSON object string keyed by decimal indexes, such as
 * {"3":"1,2","4":5}. The companion's parseValues parses the string once, on first access. A null,
 * empty or malformed string gives no object, and then every getter returns its fallback: 0 or the
 * given default, an empty string, or an empty list. Index 3 reads key "3".
 */
package hik.common.os.deviceaccess.entry.device.ability

import android.text.TextUtils
import org.json.JSONException
import org.json.JSONObject

open class MapAbility(private val ability: String?) {

    /**
     * Lazy also caches a null result, so a bad string is parsed only once.
     */
    private val values: JSONObject? by lazy {
        parseValues(this)
    }

    fun getInt(index: Int): Int {
        return getInt(index, 0)
    }

    fun getIntList(index: Int): List<Int> {
        var list: MutableList<Int> = mutableListOf()
        values?.let {
            // A missing key gives "", which splits into one blank item that fails to parse;
            // "1,x,3" yields [1, 3].
            it.optString(index.toString())?.let { s ->
                s.split(",").let { ls ->
                    ls.forEach { value ->
                        try {
                            list.add(Integer.parseInt(value))
                        } catch (e: Exception) {
                        }
                    }
                }
            } ?: run {
                list = mutableListOf()
            }
        } ?: run {
            list = mutableListOf()
        }

        return list
    }

    fun getString(index: Int): String {
        values?.let {
            it.optString(index.toString())?.let { s ->
                return s
            }
        }

        return ""
    }

    fun getInt(index: Int, defaultValue: Int): Int {

        values?.let {
            // optInt also converts numeric strings, so "5" gives 5; any other value gives
            // defaultValue.
            return it.optInt(index.toString(), defaultValue)
        }

        return defaultValue
    }


    companion object {
        internal fun parseValues(ability: MapAbility): JSONObject? {
            try {
                if (!TextUtils.isEmpty(ability.ability)) {
                    return JSONObject(ability.ability)
                }
            } catch (e: JSONException) {
            }
            return null
        }
    }
}
