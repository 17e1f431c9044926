/*
 * Parses the ability text as a JSON object once, lazily, on first access. It then reads values by
 * string key with fallbacks: 0 for ints, an empty string for strings and an empty list for int
 * lists. These fallbacks apply when the text is null, empty or not valid JSON.
 */
package hik.common.os.deviceaccess.entry.device.ability

import android.text.TextUtils
import org.json.JSONException
import org.json.JSONObject

open class LongAbility constructor(private val ability: String?) {
    fun getInt(key: String): Int {
        values?.let {
            return it.optInt(key)
        }
        return 0
    }

    fun getIntList(key: String): List<Int> {
        values?.let {
            val rawValue = it.optString(key)
            if (rawValue != null) {
                // Each comma-separated piece that Integer.parseInt rejects is dropped, so "1,x,3"
                // gives [1, 3]. A missing key yields "", which gives an empty list.
                val value: List<String> = rawValue.split(",")
                val valueInt = ArrayList<Int>()
                value.forEach { valueStr ->
                    try {
                        valueInt.add(Integer.parseInt(valueStr))
                    } catch (e: Exception) {
                    }
                }
                return valueInt
            }
        }
        return emptyList()
    }

    fun getString(key: String): String {
        values?.let {
            return it.optString(key) ?: ""
        }
        return ""
    }

    private val values: JSONObject? by lazy {
        try {
            if (!TextUtils.isEmpty(ability)) {
                return@lazy JSONObject(ability);
            }
        } catch (e: JSONException) {
        }
        null
    }

}
