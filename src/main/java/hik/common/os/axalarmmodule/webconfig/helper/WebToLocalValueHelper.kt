/*
 * Stores web-to-native key/value pairs as one JSON-serialized WebNativeParam.Param under a single
 * key in a private SharedPreferences file. Reads return one LocalValue per requested key. Writes
 * merge the incoming values into the stored object and rewrite it whole.
 */
package hik.common.os.axalarmmodule.webconfig.helper

import android.content.Context
import androidx.core.content.edit
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.webconfig.domain.model.WebNativeParam

/**
 * Web 键值映射到 sp 键值的存取辅助类
 */
class WebToLocalValueHelper {
    companion object {
        /**
         * 懒加载单例
         */
        val instance: WebToLocalValueHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WebToLocalValueHelper()
        }

        private const val WEB_TO_LOCAL_VALUE = "WEB_TO_LOCAL_VALUE"
    }

    /**
     * The result follows the order of localKeys, one entry per requested key, so duplicate keys
     * give duplicate entries. When the stored list repeats a key, the first match wins; a key not
     * stored gets an empty value.
     */
    fun getWebToLocalValue(context: Context, localKeys: Array<String>): List<WebNativeParam.LocalValue> {
        val localValues = mutableListOf<WebNativeParam.LocalValue>()

        val sp = context.getSharedPreferences(WEB_TO_LOCAL_VALUE, Context.MODE_PRIVATE)
        val jsonString = sp.getString(WEB_TO_LOCAL_VALUE, "")
        if (jsonString.isNullOrEmpty()) {
            for (i in localKeys) {
                localValues.add(WebNativeParam.LocalValue(i, ""))
            }
        } else {
            val param = JsonUtils.formJson(jsonString, WebNativeParam.Param::class.java)
            for (i in localKeys) {
                // A stored Param with null localValues gives an empty value for every key.
                val local = param.localValues
                    ?.filter {
                        i == it.key
                    }
                if (!local.isNullOrEmpty()) {
                    localValues.add(local.first())
                } else {
                    localValues.add(WebNativeParam.LocalValue(i, ""))
                }
            }
        }

        return localValues
    }

    /**
     * Only keys in the incoming param survive, since the stored list is replaced by the merged
     * list. For example, stored a, b with incoming b, c saves b (new value) and c, and a is
     * dropped.
     */
    fun saveWebToLocalValue(context: Context, param: WebNativeParam.Param) {
        val sp = context.getSharedPreferences(WEB_TO_LOCAL_VALUE, Context.MODE_PRIVATE)
        val jsonString = sp.getString(WEB_TO_LOCAL_VALUE, "")
        if (jsonString.isNullOrEmpty()) {
            val jsonValue = JsonUtils.toJson(param)
            // The KTX edit block applies asynchronously by default.
            sp.edit {
                putString(WEB_TO_LOCAL_VALUE, jsonValue)
            }
        } else {
            val finalParam = JsonUtils.formJson(jsonString, WebNativeParam.Param::class.java)
            val localValues = mutableListOf<WebNativeParam.LocalValue>()

            param.localValues?.forEach { p ->
                val local = finalParam.localValues
                    ?.filter {
                        p.key == it.key
                    }
                if (!local.isNullOrEmpty()) {
                    // The stored entry is updated in place, keeping any other fields it carries,
                    // and only its value changes.
                    local.first().value = p.value
                    localValues.add(local.first())
                } else {
                    localValues.add(p)
                }
            }
            // Null incoming localValues leaves the stored list empty, while the other fields of
            // the stored Param are kept.
            finalParam.localValues = localValues.toTypedArray()

            val jsonValue = JsonUtils.toJson(finalParam)
            sp.edit {
                putString(WEB_TO_LOCAL_VALUE, jsonValue)
            }
        }
    }
}
