/*
 * Converts any JSON value into a String for Gson. Nulls stay null, numbers keep their source text,
 * booleans become "true" or "false", and strings pass through unchanged. Objects and arrays are
 * rebuilt as a JsonObject or JsonArray tree by the recursive readJsonElement, then serialized back
 * to compact JSON text.
 */
package hik.business.os.convergence.app.retrofit.otap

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

object StringTypeAdapters {
    @JvmField
    val STRING: TypeAdapter<String?> = object : TypeAdapter<String?>() {
        // Reads one complete value at the reader's current position. Each nested object or array
        // calls back into this method, so the reader ends just past that value.
        private fun readJsonElement(`in`: JsonReader): JsonElement {
            return when (`in`.peek()) {
                JsonToken.NULL -> {
                    `in`.nextNull()
                    JsonNull.INSTANCE
                }

                JsonToken.BOOLEAN -> JsonPrimitive(`in`.nextBoolean())

                JsonToken.BEGIN_OBJECT -> {
                    val `object` = JsonObject()
                    `in`.beginObject()
                    while (`in`.hasNext()) {
                        `object`.add(`in`.nextName(), readJsonElement(`in`))
                    }
                    `in`.endObject()
                    `object`
                }

                JsonToken.BEGIN_ARRAY -> {
                    val array = JsonArray()
                    `in`.beginArray()
                    while (`in`.hasNext()) {
                        array.add(readJsonElement(`in`))
                    }
                    `in`.endArray()
                    array
                }

                JsonToken.STRING -> JsonPrimitive(`in`.nextString())
                // LazilyParsedNumber keeps the digits as text, so 1.50 is written back as 1.50
                // rather than 1.5, and long integers keep full precision.
                JsonToken.NUMBER -> JsonPrimitive(LazilyParsedNumber(`in`.nextString()))
                // Only reached when the reader sits on a token that starts no value, such as
                // END_ARRAY; the read then fails with IllegalArgumentException.
                JsonToken.END_ARRAY, JsonToken.END_OBJECT, JsonToken.NAME, JsonToken.END_DOCUMENT -> throw IllegalArgumentException()
                else -> throw IllegalArgumentException()
            }
        }

        @Throws(IOException::class)
        override fun read(`in`: JsonReader): String? {
            when (`in`.peek()) {
                JsonToken.NULL -> {
                    `in`.nextNull()
                    return null
                }

                // For a NUMBER token, nextString returns the literal text, so 1e3 comes back as
                // "1e3", not "1000.0".
                JsonToken.NUMBER -> return `in`.nextString()
                JsonToken.BOOLEAN -> return `in`.nextBoolean().toString()
                JsonToken.BEGIN_OBJECT -> {
                    val `object` = JsonObject()
                    `in`.beginObject()
                    while (`in`.hasNext()) {
                        `object`.add(`in`.nextName(), readJsonElement(`in`))
                    }
                    `in`.endObject()
                    // Nested values go through readJsonElement, and toString emits compact JSON,
                    // so {"a": 1} becomes the string {"a":1}.
                    return `object`.toString()
                }

                JsonToken.BEGIN_ARRAY -> {
                    val array = JsonArray()
                    `in`.beginArray()
                    while (`in`.hasNext()) {
                        array.add(readJsonElement(`in`))
                    }
                    `in`.endArray()
                    return array.toString()
                }

                JsonToken.STRING -> return `in`.nextString()
                else -> return `in`.nextString()
            }
        }

        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: String?) {
            // A null value is written as JSON null. Any other value is written as a quoted,
            // escaped string, so object text that was read in goes back out as a string, not as an
            // object.
            out.value(value)
        }
    }
}
