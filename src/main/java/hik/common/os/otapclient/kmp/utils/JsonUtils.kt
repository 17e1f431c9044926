/*
 * Provides one shared Json configuration and wrappers that decode and encode through it. The
 * serializer is either passed in explicitly or looked up from the reified type. The decode
 * wrappers differ in how they report failure: null, a default value, a Result, a
 * JsonParseResult.Error, or a thrown exception. toJsonElement turns arbitrary values into JSON
 * trees recursively.
 */
package hik.common.os.otapclient.kmp.utils

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

/**
 * 公共JSON工具类，提供共享的json实例
 */
object JsonUtils {
    /**
     * Starts from Json.Default's settings. Unknown keys are skipped, lenient parsing accepts
     * non-strict input such as unquoted strings, and encoded output is indented.
     */
    val json: Json = Json(Json.Default) {
        ignoreUnknownKeys = true
        isLenient = true
        prettyPrint = true
    }

    /**
     * 从JsonElement解析对象（不使用泛型类型擦除）
     * 已废弃：建议使用 decodeFromJsonElementOrError() 或 safeDecodeFromString()
     */
    @Deprecated("建议使用 safeDecodeFromString 或 decodeFromJsonElementOrError 获取详细错误信息")
    fun <T> decodeFromJsonElement(
        element: JsonElement,
        serializer: KSerializer<T>
    ): T? {
        // Any Exception becomes null, so for a nullable T a failure looks the same as a decoded
        // JSON null.
        return try {
            json.decodeFromJsonElement(serializer, element) as T
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 从JsonElement解析对象，返回详细错误信息
     */
    fun <T> decodeFromJsonElementOrError(
        element: JsonElement,
        serializer: KSerializer<T>
    ): JsonParseResult<T> {
        return try {
            val result = json.decodeFromJsonElement(serializer, element) as T
            JsonParseResult.Success(result)
        } catch (e: Exception) {
            // Unlike the string variant, jsonString stays null here because there is no source
            // text.
            JsonParseResult.Error(
                message = "JSON元素解析失败: ${e.message}",
                exception = e
            )
        }
    }

    /**
     * 从字符串解析 JSON
     * @deprecated 建议使用 safeDecodeFromString 或 decodeFromStringOrError 获取详细错误信息
     */
    @Deprecated(
        "建议使用 safeDecodeFromString 或 decodeFromStringOrError 获取详细错误信息",
        ReplaceWith("safeDecodeFromString(jsonString)")
    )
    fun <T> decodeFromString(
        jsonString: String,
        serializer: KSerializer<T>
    ): T? {
        return try {
            json.decodeFromString(serializer, jsonString) as T
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 从字符串解析 JSON，返回详细错误信息
     */
    fun <T> decodeFromStringOrError(
        jsonString: String,
        serializer: KSerializer<T>
    ): JsonParseResult<T> {
        return try {
            val result = json.decodeFromString(serializer, jsonString) as T
            JsonParseResult.Success(result)
        } catch (e: Exception) {
            // The raw input is kept in the Error alongside the exception, so the caller can
            // inspect what failed.
            JsonParseResult.Error(
                message = "JSON解析失败: ${e.message}",
                exception = e,
                jsonString = jsonString
            )
        }
    }

    /**
     * 将对象编码为JsonElement（不使用泛型类型擦除）
     */
    fun <T> encodeToJsonElement(
        obj: T,
        serializer: KSerializer<T>
    ): JsonElement {
        return json.encodeToJsonElement(serializer, obj)
    }

    /**
     * 将对象编码为JSON字符串（不使用泛型类型擦除）
     */
    fun <T> encodeToString(
        obj: T,
        serializer: KSerializer<T>
    ): String {
        return json.encodeToString(serializer, obj)
    }

    /**
     * 检查字符串是否为合法的 JSON
     * @param jsonString 待验证的字符串
     * @return true 表示是合法 JSON，false 表示不是
     */
    fun isValidJson(jsonString: String): Boolean {
        // Parses with Json.Default, not the lenient shared instance, so input that json accepts,
        // such as unquoted strings, may be reported invalid. Any throwable gives false.
        return runCatching {
            Json.Default.parseToJsonElement(jsonString)
            true
        }.getOrNull() ?: false
    }

    /**
     * 安全的 JSON 解析函数，统一处理异常
     */
    inline fun <reified T> safeDecodeFromString(jsonString: String, default: T): T {
        // runCatching catches every Throwable, including a failed serializer lookup for a type
        // that has none, and returns default.
        return runCatching {
            json.decodeFromString(json.serializersModule.serializer(typeOf<T>()), jsonString) as T
        }.getOrDefault(default)
    }

    /**
     * 安全的 JSON 解析函数，返回 Result 类型
     */
    inline fun <reified T> safeDecodeFromString(jsonString: String): Result<T> {
        // Catches Throwable rather than Exception, so errors also end up in the failure Result.
        return try {
            Result.success(json.decodeFromString(json.serializersModule.serializer(typeOf<T>()), jsonString) as T)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * The opt-in covers the reflective class serializer() lookup used in the fallback branch.
     */
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    fun Any?.toJsonElement(): JsonElement = when (this) {
        // Strings, numbers and booleans become primitives, while collections and arrays recurse
        // element by element. Map keys become strings through toString, so mapOf(1 to
        // listOf(true)) gives {"1":[true]}.
        null -> JsonNull
        is JsonElement -> this
        is String -> JsonPrimitive(this)
        is Number -> JsonPrimitive(this)
        is Boolean -> JsonPrimitive(this)
        is Collection<*> -> JsonArray(map { it.toJsonElement() })
        is Array<*> -> JsonArray(map { it.toJsonElement() })
        is Map<*, *> -> JsonObject(entries.associate { (k, v) -> k.toString() to (v?.toJsonElement() ?: JsonNull) })
        else -> try {
            // Other objects try their class's generated serializer. If none exists or encoding
            // throws, the value's toString() is used as a JSON string.
            json.encodeToJsonElement(this::class.serializer() as KSerializer<Any>, this)
        } catch (_: Exception) {
            JsonPrimitive(toString())
        }
    }

    /**
     * 从JsonElement解析对象（不使用泛型类型擦除）
     */
    inline fun <reified T> decodeFromJsonElement(element: JsonElement): T {
        // Unlike the other reified decoders, this one throws on failure.
        return json.decodeFromJsonElement(json.serializersModule.serializer(typeOf<T>()), element) as T
    }

    /**
     * 从字符串解析 JSON
     * @deprecated 建议使用 safeDecodeFromString
     */
    @Deprecated("建议使用 safeDecodeFromString")
    inline fun <reified T> decodeFromString(jsonString: String): T? {
        return try {
            // Looks up the serializer for T? so that a JSON null literal decodes to null instead
            // of failing.
            json.decodeFromString(json.serializersModule.serializer(typeOf<T?>()), jsonString) as T
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 将对象编码为JsonElement（不使用泛型类型擦除）
     */
    inline fun <reified T> encodeToJsonElement(obj: T): JsonElement {
        // Encoding errors propagate from here, while encodeToString below returns null for them.
        return json.encodeToJsonElement(json.serializersModule.serializer(typeOf<T>()), obj)
    }
    /**
     * 将对象编码为JSON字符串（不使用泛型类型擦除）
     */
    inline fun <reified T> encodeToString(obj: T): String? {
        return try {
            json.encodeToString(json.serializersModule.serializer(typeOf<T>()), obj)
        } catch (e: Exception) {
            null
        }
    }

}
