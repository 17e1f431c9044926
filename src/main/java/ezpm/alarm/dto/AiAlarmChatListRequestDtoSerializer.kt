/*
 * Converts AiAlarmChatListRequestDto to and from any kotlinx.serialization format as a structure
 * of four optional, nullable fields: agentId, page, pageSize and search. The descriptor gives each
 * field a fixed index from 0 to 3, and deserialize and serialize address elements by those same
 * indices. Reordering a field therefore means changing all of those places, plus the bits in the
 * DTO's seen0 constructor. Decoding records each field it meets as bit 1 shl index and passes that
 * mask to the DTO, which keeps null for any field whose bit is clear.
 */
package ezpm.alarm.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AiAlarmChatListRequestDtoSerializer : GeneratedSerializer<AiAlarmChatListRequestDto> {
    /**
     * Every element is marked optional, so input that omits any key still decodes and that field
     * stays null.
     */
    public override val descriptor: SerialDescriptor = buildClassSerialDescriptor("hik.business.os.hppaialarmmodule.kmp.usecase.request.dto.AiAlarmChatListRequestDto") {
        val children = childSerializers()
        element("agentId", children[0].descriptor, isOptional = true)
        element("page", children[1].descriptor, isOptional = true)
        element("pageSize", children[2].descriptor, isOptional = true)
        element("search", children[3].descriptor, isOptional = true)
    }

    /**
     * The array order must match element indices 0 to 3, because the descriptor reads each child's
     * descriptor from it by position; the nullable wrappers let a null value be encoded and
     * decoded.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        val intSerializer = Int.serializer()
        return arrayOf(
            stringSerializer.nullable,
            intSerializer.nullable,
            intSerializer.nullable,
            stringSerializer.nullable
        )
    }

    public override fun deserialize(decoder: Decoder): AiAlarmChatListRequestDto {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var agentId: String? = null
        var bitMask0 = 0
        var page: Int? = null
        var pageSize: Int? = null
        var search: String? = null
        // When the format promises elements in declaration order, all four are read directly with
        // no index lookups, and every field counts as seen.
        if (compositeDecoder.decodeSequentially()) {
            agentId = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 0, String.serializer(), null)
            // 15 is binary 1111, marking all four fields present; its place between the reads does
            // not matter because the mask is only read after the structure ends.
            bitMask0 = 15
            page = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 1, Int.serializer(), null)
            pageSize = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 2, Int.serializer(), null)
            search = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 3, String.serializer(), null)
        } else {
            var notDone = true
            while (notDone) {
                // Returns the index of the next key in whatever order the input holds it, or -1
                // once the structure has no more elements.
                val elementIndex = compositeDecoder.decodeElementIndex(descriptor)
                when (elementIndex) {
                    -1 -> notDone = false
                    0 -> {
                        agentId = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 0, String.serializer(), agentId)
                        // The bit is set even when the decoded value is null, so an explicit null
                        // and a missing key both leave agentId null.
                        bitMask0 = bitMask0 or 1
                    }
                    1 -> {
                        page = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 1, Int.serializer(), page)
                        bitMask0 = bitMask0 or 2
                    }
                    2 -> {
                        pageSize = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 2, Int.serializer(), pageSize)
                        bitMask0 = bitMask0 or 4
                    }
                    3 -> {
                        search = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 3, String.serializer(), search)
                        // Example: input with only page and search gives the mask 2 or 8 = 10;
                        // bits 1 and 4 stay clear, so agentId and pageSize keep null.
                        bitMask0 = bitMask0 or 8
                    }
                    else -> throw SerializationException("An unknown field for index $elementIndex")
                }
            }
        }
        // The structure is closed before the DTO is built, so the decoder has consumed the whole
        // element before the next value is read.
        compositeDecoder.endStructure(descriptor)
        return AiAlarmChatListRequestDto(bitMask0, agentId, page, pageSize, search)
    }

    public override fun serialize(encoder: Encoder, value: AiAlarmChatListRequestDto) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // A null field is written only when the format asks for default values; otherwise its key
        // is left out, and decoding a missing key gives null again, so the value survives a round
        // trip.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.agentId != null) {
            val value2 = value.agentId
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 0, String.serializer(), value2)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.page != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 1, Int.serializer(), value.page)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.pageSize != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 2, Int.serializer(), value.pageSize)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.search != null) {
            val value3 = value.search
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 3, String.serializer(), value3)
        }
        // Closes the structure opened above; beginStructure and endStructure must stay paired for
        // the encoder to finish the object.
        compositeEncoder.endStructure(descriptor)
    }

}
