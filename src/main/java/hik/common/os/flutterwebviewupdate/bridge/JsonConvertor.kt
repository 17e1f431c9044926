/*
 * Converts JSON text into an object of a given Type, and objects back into JSON text.
 */
package hik.common.os.flutterwebviewupdate.bridge

import java.lang.reflect.Type

interface JsonConvertor {
    fun <T> from(json: String, clazz: Type): T
    fun toJson(json: Any): String
}
