/*
 * Lets Gson read any JSON value into a non-null String. read checks the next token: null becomes
 * an empty string, and a boolean becomes "true" or "false". An array or object is rebuilt as a
 * JsonArray or JsonObject through the recursive readJsonElement and returned as its JSON text.
 * Strings and numbers come back as text, and write passes the string straight through.
 */
package hik.business.os.convergence.model.bean.arpanel

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.internal.LazilyParsedNumber
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * 读取字符串时，null 置为空字符串，布尔值、数组和对象转为其字符串形式
 */
class NotNullStringAdapter : TypeAdapter<String>() {
    /**
     * 将读取到的 json 数据解析为 JsonElement
     * @param in JsonReader
     * @return JsonElement
     */
    @Throws(IOException::class)
    private fun readJsonElement(`in`: JsonReader): JsonElement {
        // Each branch consumes exactly one whole value, recursing into nested arrays and objects,
        // so the reader ends just past it.
        return when (`in`.peek()) {
            JsonToken.STRING -> JsonPrimitive(`in`.nextString())
            JsonToken.NUMBER -> {
                // The number keeps its literal text, so 1.50 prints back as 1.50 rather than as a
                // parsed double.
                JsonPrimitive(LazilyParsedNumber(`in`.nextString()))
            }
            JsonToken.BOOLEAN -> JsonPrimitive(`in`.nextBoolean())
            JsonToken.NULL -> {
                `in`.nextNull()
                JsonNull.INSTANCE
            }
            JsonToken.BEGIN_ARRAY -> {
                val jsonArray = JsonArray()
                `in`.beginArray()
                while (`in`.hasNext()) {
                    val jsonElement = readJsonElement(`in`)
                    jsonArray.add(jsonElement)
                }
                `in`.endArray()
                jsonArray
            }
            JsonToken.BEGIN_OBJECT -> {
                val jsonObject = JsonObject()
                `in`.beginObject()
                while (`in`.hasNext()) {
                    jsonObject.add(`in`.nextName(), readJsonElement(`in`))
                }
                `in`.endObject()
                jsonObject
            }
            // These tokens cannot start a value, so reaching them here means the reader is out of
            // step.
            JsonToken.END_DOCUMENT, JsonToken.NAME, JsonToken.END_OBJECT, JsonToken.END_ARRAY -> throw IllegalArgumentException()
            else -> throw IllegalArgumentException()
        }
    }

    @Throws(IOException::class)
    override fun read(`in`: JsonReader): String {
        // The null token must be consumed, or the reader would stay on it.
        if (`in`.peek() == JsonToken.NULL) {
            `in`.nextNull()
            return ""
        }
        if (`in`.peek() == JsonToken.BOOLEAN) {
            return `in`.nextBoolean().toString()
        }

        if (`in`.peek() == JsonToken.BEGIN_ARRAY) {
            val jsonArray = JsonArray()
            `in`.beginArray()
            while (`in`.hasNext()) {
                val jsonObject = readJsonElement(`in`)
                jsonArray.add(jsonObject)
            }
            `in`.endArray()
            // For example, [1,"a",null] is returned as the string [1,"a",null].
            return jsonArray.toString()
        }

        if (`in`.peek() == JsonToken.BEGIN_OBJECT) {
            val jsonObject = JsonObject()
            `in`.beginObject()
            while (`in`.hasNext()) {
                jsonObject.add(`in`.nextName(), readJsonElement(`in`))
            }
            `in`.endObject()
            return jsonObject.toString()
        }

        // Only STRING and NUMBER tokens reach this line, so a number such as 42 comes back as
        // "42".
        return `in`.nextString()
    }


    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: String?) {
        // A null value is written as JSON null, which read later turns into an empty string.
        out.value(value)
    }

}
