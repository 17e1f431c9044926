/*
 * Wraps an ability JSON string and reads values from it by key. The text is parsed once, on the
 * first read. Null, empty or malformed text leaves no object, so getInt gives 0 and getString
 * gives an empty string, as they also do for a missing key.
 */
package hik.common.os.ezdevicemgr.ability

import org.json.JSONException
import org.json.JSONObject

/**
 * @className: LongAbility
 *
 */
open class LongAbility(private val ability: String?) {

    private val values: JSONObject? by lazy {
        var jsonObject: JSONObject? = null
        try {
            if (ability != null && ability.isNotEmpty()) {
                jsonObject = JSONObject(ability)
            }
        } catch (e: JSONException) {
            // malformed ability text leaves values null
        }

        jsonObject
    }

    fun getInt(key: String): Int {
        return values?.optInt(key) ?: 0
    }

    fun getString(key: String): String {
        return values?.optString(key) ?: ""
    }
}
