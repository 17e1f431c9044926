package ezpm.xmlcodec

import app.serial.descriptor.SerialDescriptor
import ezpm.serial.Decoder
import ezpm.encoding.Encoder
import ezpm.serialization.KSerializer

object FloatSerializer : KSerializer<kotlin.Float> {
    override val descriptor: SerialDescriptor = ezpm.a.a.a("xmlFloat", ezpm.q01.e.n)

    override fun deserialize(decoder: Decoder): kotlin.Float {
        // Accepts the XML Schema float spellings NaN, INF and -INF. Any other text goes to
        // toFloat(), which throws NumberFormatException on malformed input.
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
            // Only positive infinity exceeds Float.MAX_VALUE, so finite values never reach "INF".
            value > Float.MAX_VALUE -> encoder.encodeString("INF")
            value < -Float.MAX_VALUE -> encoder.encodeString("-INF")
            else -> encoder.encodeString(value.toString())
        }
    }
}
