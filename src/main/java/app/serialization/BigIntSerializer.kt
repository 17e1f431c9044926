/*
 * Stores BigInt values as their string form and reads them back through java.math.BigInteger, so
 * any format sees a plain string instead of a structured number.
 */
package app.serialization

import dev.whyoleg.cryptography.bigint.BigInt
import dev.whyoleg.cryptography.bigint.toKotlinBigInt
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BigIntSerializer : KSerializer<BigInt> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("BigInt", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: BigInt) {
        val string = value.toString()
        encoder.encodeString(string)
    }
    override fun deserialize(decoder: Decoder): BigInt {
        val string = decoder.decodeString()
        // Parsing uses Kotlin's String.toBigInteger, which throws NumberFormatException on empty
        // or non-numeric text such as "12a", so only strings that parse as integers decode.
        return string.toBigInteger().toKotlinBigInt()
    }
}
