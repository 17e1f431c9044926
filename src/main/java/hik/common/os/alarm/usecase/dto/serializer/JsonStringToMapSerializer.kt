package hik.common.os.alarm.usecase.dto.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Serializer JSON cho các trường mà server trả về dưới dạng String chứa JSON object.
 *
 * - Khi deserialize: nhận Map<String, String> từ String đó.
 * - Khi serialize: encode ngược về JSON string.
 */
object JsonStringToMapSerializer : KSerializer<Map<String, String>> {

    private val mapSer: KSerializer<Map<String, String>> =
        MapSerializer(String.serializer(), String.serializer())

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "JsonStringToMap",
        PrimitiveKind.STRING,
    )

    override fun serialize(encoder: Encoder, value: Map<String, String>) {
        val jsonEncoder = encoder as? JsonEncoder ?: throw SerializationException("Only works with JSON")
        // The map becomes JSON text first, then that text is emitted as one string: {"a":"1"} is
        // written as "{\"a\":\"1\"}".
        val s = jsonEncoder.json.encodeToString(mapSer, value)
        encoder.encodeString(s)
    }

    override fun deserialize(decoder: Decoder): Map<String, String> {
        val jsonDecoder = decoder as? JsonDecoder ?: throw SerializationException("Only works with JSON")
        // The field itself must be a string whose text is a JSON object.
        val raw = decoder.decodeString()

        // Blank text such as "" decodes to an empty map rather than failing to parse.
        if (raw.isBlank()) return emptyMap()

        // Parse string thành JsonObject
        val obj = jsonDecoder.json.parseToJsonElement(raw) as? JsonObject
            ?: throw SerializationException("Expected JSON object string")

        // Kiểm tra từng giá trị phải là primitive string
        for ((k, v) in obj) {
            // Only string values pass: {"a":"1"} decodes, while {"a":1} or {"a":null} is rejected,
            // not coerced.
            val p = v as? JsonPrimitive
                ?: throw SerializationException("Value of '$k' is not primitive")
            if (!p.isString) {
                throw SerializationException("Value of '$k' is not string")
            }
        }

        // Decode JsonObject thành Map<String, String>
        return jsonDecoder.json.decodeFromJsonElement(mapSer, obj)
    }
}
