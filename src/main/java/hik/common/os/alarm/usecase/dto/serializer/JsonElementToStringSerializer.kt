/*
 * Decodes any JSON value into a String field. String primitives give their raw content, and
 * anything else gives its JSON text: numbers, booleans, objects, arrays and null. Encoding writes
 * the String back as an ordinary JSON string.
 */
package hik.common.os.alarm.usecase.dto.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

object JsonElementToStringSerializer : KSerializer<String> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "JsonElementToString",
        PrimitiveKind.STRING
    )

    override fun serialize(encoder: Encoder, value: String) {
        encoder.encodeString(value)
    }

    override fun deserialize(decoder: Decoder): String {
        // Reading the whole element needs a JSON decoder, so any other format fails here.
        val jsonDecoder = decoder as? JsonDecoder ?: throw SerializationException("Only works with JSON")
        val element = jsonDecoder.decodeJsonElement()

        // Nếu là JsonPrimitive dạng string
        val primitive = element as? JsonPrimitive
        // Only quoted strings are unwrapped, so "abc" becomes abc without quotes.
        if (primitive != null && primitive.isString) {
            val s = primitive.contentOrNull
            if (s != null) return s
        }
        // Example: the object {"a":1} becomes the text {"a":1}, and the number 5 becomes "5".
        return element.toString()
    }
}
