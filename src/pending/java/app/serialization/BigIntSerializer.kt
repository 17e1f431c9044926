package app.serialization

import dev.fentefen.cryptography.bigint.BigInt

object BigIntSerializer : ezpm.o01.b<BigInt> {
    override val descriptor: ezpm.q01.g = ezpm.a.a.a("BigInt", ezpm.q01.e.n)

    override fun serialize(encoder: ezpm.r01.f, value: BigInt) {
        // The string form keeps any size, and deserialize parses it back.
        val string = value.toString()
        encoder.encodeString(string)
    }
    override fun deserialize(decoder: ezpm.r01.e): BigInt {
        val string = decoder.decodeString()
        // Non-numeric input throws NumberFormatException.
        return BigInt(string.toBigInteger())
    }
}
