/*
 * Converts objects between two model families by a JSON round trip. Toward DTOs, JsonUtils
 * serializes and the kotlinx json instance decodes; toward Resp, kotlinx encodes and JsonUtils
 * parses into T's class. Every function is inline with reified types so serializers and
 * T::class.java resolve at the call site.
 */
package hik.common.os.axalarmmodule.http.api.kmp

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * DTO 与 Resp 转换工具类（kotlin 用）
 * 内部使用 JSON 序列化/反序列化实现类型转换
 */
object DtoMapper {

    /**
     * Ignoring unknown keys lets extra fields from the other model pass without failing; encoding
     * defaults makes JsonUtils see every field.
     */
    val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        isLenient = true
        allowStructuredMapKeys = true
    }

    /**
     * Resp 对象转换为 DTO 对象
     */
    inline fun <reified S : Any, reified T : Any> toDto(source: S): T {
        val jsonStr = JsonUtils.toJson(source)
        return json.decodeFromString(jsonStr)
    }

    /**
     * Resp 列表转换为 DTO 列表
     */
    inline fun <reified S : Any, reified T : Any> toDtoList(source: List<S>): List<T> {
        // toDto returns non-null T, so the list keeps its size and order, and one failed decode
        // throws for the whole list.
        return source.mapNotNull { item -> toDto<S, T>(item) }
    }

    /**
     * DTO 对象转换为 Resp 对象
     */
    inline fun <reified S : Any, reified T : Any> toResp(source: S?): T? {
        // A null source returns null without serializing anything.
        return source?.let {
            val jsonStr = json.encodeToString(it)
            JsonUtils.formJson(jsonStr, T::class.java)
        }
    }

    /**
     * DTO 列表转换为 Resp 列表
     */
    inline fun <reified S : Any, reified T : Any> toRespList(source: List<S?>): List<T> {
        // Null items, and items JsonUtils parses to null, are dropped, so [a, null, b] gives two
        // results.
        return source.mapNotNull { item ->
            item?.let {
                val jsonStr = json.encodeToString(it)
                JsonUtils.formJson(jsonStr, T::class.java)
            }
        }
    }

    /**
     * DTO 列表转换为 Resp MutableList
     */
    inline fun <reified S : Any, reified T : Any> toRespMutableList(source: List<S?>): MutableList<T> {
        // Returns a new mutable copy, with the same dropping of nulls.
        return toRespList<S, T>(source).toMutableList()
    }
}
