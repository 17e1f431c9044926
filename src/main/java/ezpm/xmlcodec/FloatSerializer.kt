/*
 * Serializes Float as a string, writing NaN and the infinities as NaN, INF and -INF and using
 * Kotlin's toString and toFloat for every other value, so decoding accepts what encoding writes.
 */
package ezpm.xmlcodec

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FloatSerializer : KSerializer<kotlin.Float> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("xmlFloat", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): kotlin.Float {
        // Other text goes to toFloat, which throws NumberFormatException when it isn't a number.
        return when (val string = decoder.decodeString()) {
            "NaN" -> Float.NaN
            "INF" -> Float.POSITIVE_INFINITY
            "-INF" -> Float.NEGATIVE_INFINITY
            else -> string.toFloat()
        }
    }

    override fun serialize(encoder: Encoder, value: kotlin.Float) {
        when {
            value.isNaN() -> encoder.encodeString("NaN")
            // No finite Float exceeds MAX_VALUE, so only positive infinity reaches INF and only
            // negative infinity reaches -INF.
            value > Float.MAX_VALUE -> encoder.encodeString("INF")
            value < -Float.MAX_VALUE -> encoder.encodeString("-INF")
            else -> encoder.encodeString(value.toString())
        }
    }
}
