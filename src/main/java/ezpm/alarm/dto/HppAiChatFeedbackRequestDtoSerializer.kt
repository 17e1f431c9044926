/*
 * Converts HppAiChatFeedbackRequestDto to and from kotlinx.serialization formats as three
 * elements: messageId and isLiked are required, and comment is optional and nullable. Decoding
 * gathers values and a seen-mask, then passes them to the DTO's internal seen0 constructor. That
 * constructor throws MissingFieldException unless bits 0 and 1 are both set, and keeps null for
 * comment when bit 2 is clear. Encoding always writes both required elements and writes comment
 * only when it is non-null or the format asks for defaults.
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
object HppAiChatFeedbackRequestDtoSerializer : GeneratedSerializer<HppAiChatFeedbackRequestDto> {
    /**
     * Only comment is marked optional, so a format that checks the descriptor requires messageId
     * and isLiked.
     */
    public override val descriptor: SerialDescriptor = buildClassSerialDescriptor("hik.business.os.hppaialarmmodule.kmp.usecase.request.dto.HppAiChatFeedbackRequestDto") {
        val children = childSerializers()
        element("messageId", children[0].descriptor)
        element("isLiked", children[1].descriptor)
        element("comment", children[2].descriptor, isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            Int.serializer(),
            String.serializer().nullable
        )
    }

    public override fun deserialize(decoder: Decoder): HppAiChatFeedbackRequestDto {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        val messageId: String?
        val isLiked: Int
        var comment: String? = null
        // In sequential mode all three elements are read in index order and every one counts as
        // seen.
        if (compositeDecoder.decodeSequentially()) {
            messageId = compositeDecoder.decodeStringElement(descriptor, 0)
            isLiked = compositeDecoder.decodeIntElement(descriptor, 1)
            comment = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 2, String.serializer(), null)
            // 7 is binary 111, marking all three elements present, so the constructor's
            // required-field check passes.
            bitMask0 = 7
        } else {
            // These placeholder values reach the constructor only when their key was absent, and
            // in that case the constructor throws before using them.
            var messageId2: String? = null
            var isLiked2 = 0
            var notDone = true
            while (notDone) {
                // Keys arrive in any order; -1 ends the loop, and an index above 2 throws
                // SerializationException.
                val elementIndex = compositeDecoder.decodeElementIndex(descriptor)
                when (elementIndex) {
                    -1 -> notDone = false
                    0 -> {
                        messageId2 = compositeDecoder.decodeStringElement(descriptor, 0)
                        bitMask0 = bitMask0 or 1
                    }
                    1 -> {
                        isLiked2 = compositeDecoder.decodeIntElement(descriptor, 1)
                        bitMask0 = bitMask0 or (1 shl elementIndex)
                    }
                    2 -> {
                        comment = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 2, String.serializer(), comment)
                        bitMask0 = bitMask0 or (1 shl elementIndex)
                    }
                    else -> throw SerializationException("An unknown field for index $elementIndex")
                }
            }
            messageId = messageId2
            isLiked = isLiked2
        }
        compositeDecoder.endStructure(descriptor)
        // Arguments follow the constructor's order, with isLiked before messageId. Example: input
        // with only isLiked gives the mask 2, and 2 and 3 is 2, not 3, so the constructor throws
        // for the missing messageId.
        return HppAiChatFeedbackRequestDto(bitMask0, isLiked, messageId, comment)
    }

    public override fun serialize(encoder: Encoder, value: HppAiChatFeedbackRequestDto) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.messageId)
        compositeEncoder.encodeIntElement(descriptor, 1, value.isLiked)
        // A null comment is omitted unless the format asks for defaults, and decoding the missing
        // key gives null again.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.comment != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 2, String.serializer(), value.comment)
        }
        compositeEncoder.endStructure(descriptor)
    }

}
