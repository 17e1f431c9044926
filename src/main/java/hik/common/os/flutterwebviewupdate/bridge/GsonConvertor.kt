/*
 * Implements JsonConvertor with a single shared Gson instance for both parsing into a Type and
 * serializing.
 */
package hik.common.os.flutterwebviewupdate.bridge

import com.google.gson.Gson

import java.lang.reflect.Type

object GsonConvertor : JsonConvertor {

    private val gson = Gson()

    override fun <T> from(json: String, clazz: Type): T {
        return gson.fromJson(json, clazz)
    }

    override fun toJson(json: Any): String = gson.toJson(json)
}
