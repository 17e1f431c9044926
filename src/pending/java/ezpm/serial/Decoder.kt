/*
 * Declares the reading side of a format-independent serialization scheme. Implementations return
 * one primitive per call, open nested structures through beginStructure, and let
 * decodeSerializableValue pass the decoder itself to a deserializer.
 */
package ezpm.serial

import app.serial.descriptor.SerialDescriptor
import ezpm.serialization.DeserializationStrategy

interface Decoder {

    fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder

    fun decodeNotNullMark(): Boolean

    fun decodeNull(): Nothing?

    fun decodeBoolean(): Boolean

    fun decodeByte(): Byte

    fun decodeShort(): Short

    fun decodeInt(): Int

    fun decodeLong(): Long

    fun decodeFloat(): Float

    fun decodeDouble(): Double

    fun decodeChar(): Char

    fun decodeString(): String

    fun decodeEnum(enumDescriptor: SerialDescriptor): Int

    fun decodeInline(inlineDescriptor: SerialDescriptor): Decoder

    /**
     * The default delegates entirely to the deserializer, which reads its data back through this
     * decoder's methods.
     */
    fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T = deserializer.deserialize(this)

}
