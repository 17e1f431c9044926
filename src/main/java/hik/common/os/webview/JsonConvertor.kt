/*
 * Declares a replaceable conversion between JSON text and objects of a given type.
 */
package hik.common.os.webview

import java.lang.reflect.Type

interface JsonConvertor {

    fun <T> from(json: String, clazz: Type): T

    fun toJson(json: Any): String
}
