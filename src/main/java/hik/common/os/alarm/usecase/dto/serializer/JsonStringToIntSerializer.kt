/*
 * Reads an Int that may arrive as a JSON number or as a quoted numeric string, and always writes
 * it back as a string, so 7 is encoded as "7". Decoders that are not JSON fall back to plain
 * string decoding.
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

object JsonStringToIntSerializer : KSerializer<Int> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "JsonStringToInt",
        PrimitiveKind.STRING,
    )

    override fun serialize(encoder: Encoder, value: Int) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): Int {
        val s: String = if (decoder is JsonDecoder) {
            val element = decoder.decodeJsonElement()
            val primitive = element as? JsonPrimitive
                ?: throw SerializationException("Expected JSON primitive for Int, but was $element")
            // content drops any quotes, so both 42 and "42" give the text 42; a JSON null gives
            // the text null, which then fails parsing.
            primitive.content
        } else {
            decoder.decodeString()
        }

        // toIntOrNull rejects decimals, blanks and values outside Int range, such as "3.0" or
        // "2147483648", which all raise a SerializationException.
        return s.toIntOrNull()
            ?: throw SerializationException("Expected an Int-compatible string, but was '" + s + "'")
    }
}
