/*
 * Serializes any object to pretty-printed JSON with one shared Gson instance that leaves HTML
 * characters such as < and > unescaped.
 */
package hik.common.os.usersubmitlog.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object JsonUtil {

    private val gson = GsonBuilder()
        .disableHtmlEscaping()
        .setPrettyPrinting()
        .create()

    /**
     * to json string
     */
    fun toJson(obj: Any): String {
        return gson.toJson(obj)
    }
}
