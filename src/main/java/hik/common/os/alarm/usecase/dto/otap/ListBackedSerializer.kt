/*
 * Encodes a value of type T as a list of E by delegating to a list serializer. Encoding first
 * turns the value into a list with toList. Decoding reads a list and then builds T from it with
 * fromList, so the two functions should be inverses.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

abstract class ListBackedSerializer<T, E>(
    elementSerializer: KSerializer<E>,
    private val fromList: (List<E>) -> T,
    private val toList: (T) -> List<E>
) : KSerializer<T> {
    private val delegate = ListSerializer(
        elementSerializer
    )

    /**
     * Reusing the list's descriptor makes the format see T exactly as a list.
     */
    override val descriptor: SerialDescriptor = delegate.descriptor

    override fun deserialize(decoder: Decoder): T {
        return fromList(delegate.deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: T) {
        delegate.serialize(encoder, toList(value))
    }
}
