/*
 * Merges two JSON texts by overlaying the values of the second onto the first. Nested objects are
 * merged key by key, while arrays and plain values from the second text replace the first text's
 * values outright.
 */
package hik.common.os.axalarmmodule.utils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object JsonMergeUtils {
    /**
     * 递归合并两个JSONObject
     */
    @Throws(JSONException::class)
    private fun mergeJson(source: JSONObject, target: JSONObject): JSONObject {
        // 创建结果JSONObject
        val result = JSONObject(source.toString()) // 深拷贝，避免修改原始source对象
        // Keys that exist only in source stay in result because result starts as a copy of source.
        val keys = target.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            if (!source.has(key)) {
                result.put(key, target[key])
                continue
            }
            // Arrays are not merged element by element: {"l":[1,2]} merged with {"l":[9]} gives
            // {"l":[9]}.
            if (source[key] is JSONArray && target[key] is JSONArray) {
                result.put(key, target[key])
                continue
            }
            // Objects on both sides are merged recursively: {"a":{"b":1,"c":2}} with {"a":{"c":3}}
            // gives {"a":{"b":1,"c":3}}.
            if (source[key] is JSONObject && target[key] is JSONObject) {
                val sourceValue = source.getJSONObject(key)
                val targetValue = target.getJSONObject(key)
                val mergedValue = mergeJson(sourceValue, targetValue)
                result.put(key, mergedValue)
                continue
            }
            // A value whose type differs between the two sides is replaced by the target's value.
            result.put(key, target[key])
        }
        return result
    }

    /**
     * 将 JSON merge key将后者的value值更新原json中
     */
    fun deepMergeJson(originalJson: String, replaceJson: String) : String{
        if(replaceJson.isEmpty()) {
            return originalJson
        }
        try {
            val source = JSONObject(originalJson)
            val target = JSONObject(replaceJson)
            return mergeJson(source, target).toString()
        } catch (e: JSONException) {
            // If the texts are not both objects, two arrays make replaceJson win as a whole, and
            // anything else keeps originalJson.
            try {
                JSONArray(originalJson)
                JSONArray(replaceJson)
                return replaceJson
            } catch (e: JSONException) {
                return originalJson
            }
        }
    }
}
