package hik.common.os.otapclient.kmp.utils

import ezpm.devicedetail.c0
import app.serial.model.b
import app.serial.model.d
import app.serial.model.l
import app.serial.model.m
import app.serial.model.r
import app.serial.model.t
import app.serial.model.w
import kotlin.reflect.typeOf

/**
 * 公共JSON工具类，提供共享的json实例
 */
object JsonUtils {
    val json: b = ezpm.pm.a.b(b.d) {
        c = true
        d = true
        f = true
    }

    /**
     * 从JsonElement解析对象（不使用泛型类型擦除）
     * 已废弃：建议使用 decodeFromJsonElementOrError() 或 safeDecodeFromString()
     */
    @Deprecated("建议使用 safeDecodeFromString 或 decodeFromJsonElementOrError 获取详细错误信息")
    fun <T> decodeFromJsonElement(
        element: l,
        serializer: ezpm.o01.b
    ): T? {
        return try {
            // The cast to T is unchecked here; a wrong T fails later at the caller, not in this
            // catch.
            json.c(serializer, element) as T
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 从JsonElement解析对象，返回详细错误信息
     */
    fun <T> decodeFromJsonElementOrError(
        element: l,
        serializer: ezpm.o01.b
    ): JsonParseResult<T> {
        return try {
            val result = json.c(serializer, element) as T
            JsonParseResult.Success(result)
        } catch (e: Exception) {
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
        serializer: ezpm.o01.b
    ): T? {
        return try {
            json.b(serializer, jsonString) as T
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 从字符串解析 JSON，返回详细错误信息
     */
    fun <T> decodeFromStringOrError(
        jsonString: String,
        serializer: ezpm.o01.b
    ): JsonParseResult<T> {
        return try {
            val result = json.b(serializer, jsonString) as T
            JsonParseResult.Success(result)
        } catch (e: Exception) {
            // Unlike the element variant, the raw input string is kept for diagnosis.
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
        serializer: ezpm.o01.b
    ): l {
        return json.d(serializer, obj)
    }

    /**
     * 将对象编码为JSON字符串（不使用泛型类型擦除）
     */
    fun <T> encodeToString(
        obj: T,
        serializer: ezpm.o01.b
    ): String {
        return json.a(serializer, obj)
    }

    /**
     * 检查字符串是否为合法的 JSON
     * @param jsonString 待验证的字符串
     * @return true 表示是合法 JSON，false 表示不是
     */
    fun isValidJson(jsonString: String): Boolean {
        // Any Throwable from parsing yields false.
        return runCatching {
            json.e(jsonString)
            true
        }.getOrNull() ?: false
    }

    /**
     * 安全的 JSON 解析函数，统一处理异常
     */
    inline fun <reified T> safeDecodeFromString(jsonString: String, default: T): T {
        // Because T is reified, a type mismatch throws inside runCatching and also yields default;
        // every Throwable is caught.
        return runCatching {
            json.b(c0.K(json.b, typeOf<T>()), jsonString) as T
        }.getOrDefault(default)
    }

    /**
     * 安全的 JSON 解析函数，返回 Result 类型
     */
    inline fun <reified T> safeDecodeFromString(jsonString: String): Result<T> {
        return try {
            // Catches Throwable, wider than the Exception caught by the non-reified variants.
            Result.success(json.b(c0.K(json.b, typeOf<T>()), jsonString) as T)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Existing elements are returned unchanged. Map keys use toString(), so a null key becomes
     * "null", and keys with equal strings keep the last value.
     */
    fun Any?.toJsonElement(): l = when (this) {
        null -> t.INSTANCE
        is l -> this
        is String -> m.b(this)
        is Number -> m.a(this)
        is Boolean -> r(this, false, null)
        is Collection<*> -> d(map { it.toJsonElement() })
        is Array<*> -> d(map { it.toJsonElement() })
        is Map<*, *> -> w(entries.associate { (k, v) -> k.toString() to (v?.toJsonElement() ?: t.INSTANCE) })
        else -> try {
            // If serialization fails with any Exception, the value's toString() is stored as a
            // JSON string.
            json.d(c0.L(this::class) as ezpm.o01.b, this)
        } catch (_: Exception) {
            m.b(toString())
        }
    }

    /**
     * 从JsonElement解析对象（不使用泛型类型擦除）
     */
    inline fun <reified T> decodeFromJsonElement(element: l): T {
        // Unlike the other decoders, failures propagate to the caller.
        return json.c(c0.K(json.b, typeOf<T>()), element) as T
    }

    /**
     * 从字符串解析 JSON
     * @deprecated 建议使用 safeDecodeFromString
     */
    @Deprecated("建议使用 safeDecodeFromString")
    inline fun <reified T> decodeFromString(jsonString: String): T? {
        return try {
            // Decoded as nullable T; any failure, including a wrong type, returns null.
            json.b(c0.K(json.b, typeOf<T?>()), jsonString) as T
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 将对象编码为JsonElement（不使用泛型类型擦除）
     */
    inline fun <reified T> encodeToJsonElement(obj: T): l {
        return json.d(c0.K(json.b, typeOf<T>()), obj)
    }
    /**
     * 将对象编码为JSON字符串（不使用泛型类型擦除）
     */
    inline fun <reified T> encodeToString(obj: T): String? {
        // Returns null instead of throwing when encoding fails with an Exception.
        return try {
            json.a(c0.K(json.b, typeOf<T>()), obj)
        } catch (e: Exception) {
            null
        }
    }

}
