/*
 * Implements the JSON conversion interface by passing both parsing and serialization to one shared
 * Gson instance.
 */
package hik.common.os.webview

import com.google.gson.Gson
import java.lang.reflect.Type

object GsonConvertor : JsonConvertor {

    private val gson = Gson()

    override fun <T> from(json: String, clazz: Type): T =
        gson.fromJson<T>(json, clazz)

    override fun toJson(json: Any): String = gson.toJson(json)
}
