/*
 * Converts between objects and JSON through one shared Gson instance, and merges two JSON objects.
 * Every combineJson overload parses or serializes both inputs into JsonObject trees and then
 * delegates to the JsonObject pair version. combineJsonObject does the same merge, but it accepts
 * nulls and returns a tree instead of text.
 */
package com.cydalin.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.lang.reflect.Type
import kotlin.reflect.KClass

object JsonUtils {
    private val gson: Gson by lazy { GsonBuilder()
        .disableHtmlEscaping() // 禁用 HTML 转义：避免特殊字符被转义
        .create() }


    fun combineJson(json1: Any, json2: String): String {
        val jsonObject1 = gson.toJsonTree(json1).asJsonObject
        val jsonObject2 = JsonParser.parseString(json2).asJsonObject
        return combineJson(jsonObject1, jsonObject2)
    }

    /**
     * If either side is null, the other is returned as is, and if both are null the result is
     * null. Otherwise json2's top-level keys overwrite a copy of json1. For example,
     * {"a":1,"b":{"x":1}} plus {"b":{"y":2}} gives {"a":1,"b":{"y":2}}, because nested objects are
     * replaced rather than merged.
     */
    fun combineJsonObject(json1: JsonObject?, json2: JsonObject?): JsonObject? {
        if (json1 == null) return json2
        if (json2 == null) return json1
        val result = json1.deepCopy()
        json2.entrySet().forEach { (key, value) ->
            result.add(key, value)
        }
        return result
    }

    /**
     * Type arguments of generic classes are lost here, so use the Type overload for those.
     */
    fun <T : Any> fromJson(json: String, clazz: KClass<T>): T {
        return gson.fromJson(json, clazz.java)
    }

    fun toJson(`object`: Any): String {
        return gson.toJson(`object`)
    }

    /**
     * Throws when the value serializes to anything but an object, such as a list or a string.
     */
    fun toJsonObject(`object`: Any): JsonObject {
        return gson.toJsonTree(`object`).asJsonObject
    }

    // 泛型版本
    fun <T> fromJson(json: String, type: Type): T {
        return gson.fromJson(json, type)
    }

    fun combineJson(json1: String, json2: Any): String {
        val jsonObject1 = JsonParser.parseString(json1).asJsonObject
        val jsonObject2 = gson.toJsonTree(json2).asJsonObject
        return combineJson(jsonObject1, jsonObject2)
    }


    fun combineJson(json1: String, json2: String): String {
        val jsonObject1 = JsonParser.parseString(json1).asJsonObject
        val jsonObject2 = JsonParser.parseString(json2).asJsonObject
        return combineJson(jsonObject1, jsonObject2)
    }


    fun combineJson(json1: JsonObject, json2: String): String {
        val jsonObject2 = JsonParser.parseString(json2).asJsonObject
        return combineJson(json1, jsonObject2)
    }

    /**
     * Returns compact JSON text. Both json1 and json2 stay unmodified, because only the copy is
     * written to.
     */
    fun combineJson(json1: JsonObject, json2: JsonObject): String {
        val result = json1.deepCopy()
        json2.entrySet().forEach { (key, value) ->
            result.add(key, value) // json2 的每个键值对覆盖写入结果
        }
        return result.toString()
    }
}
