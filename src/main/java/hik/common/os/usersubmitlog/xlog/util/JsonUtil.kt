/*
 * Serializes any object to indented JSON through one shared pretty-printing Gson instance.
 */
package hik.common.os.usersubmitlog.xlog.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder

internal object JsonUtil {
    private val gson: Gson = GsonBuilder().setPrettyPrinting().create()

    fun toJson(obj: Any): String {
        return gson.toJson(obj)
    }

}
