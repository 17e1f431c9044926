/*
 * Converts AiAlarmMessageItemDto to and from kotlinx.serialization formats as nine elements. The
 * first four (id, role, content, createTime) are required, and the last five are optional and
 * nullable. The descriptor, childSerializers, deserialize and serialize all address fields by the
 * same indices 0 to 8, so those must change together. Decoding gathers values into locals along
 * with a seen-mask, rejects input that lacks any required element, and only then builds the DTO
 * through its nine-argument constructor. Encoding always writes the required elements and writes
 * each optional one only when it is non-null or the format asks for defaults.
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
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AiAlarmMessageItemDtoSerializer : GeneratedSerializer<AiAlarmMessageItemDto> {
    /**
     * Elements 0 to 3 are not marked optional, so a format that checks the descriptor treats them
     * as required; elements 4 to 8 may be absent from input.
     */
    public override val descriptor: SerialDescriptor = buildClassSerialDescriptor("hik.business.os.hppaialarmmodule.kmp.usecase.request.dto.AiAlarmMessageItemDto") {
        val children = childSerializers()
        element("id", children[0].descriptor)
        element("role", children[1].descriptor)
        element("content", children[2].descriptor)
        element("createTime", children[3].descriptor)
        element("costTime", children[4].descriptor, isOptional = true)
        element("isLiked", children[5].descriptor, isOptional = true)
        element("comment", children[6].descriptor, isOptional = true)
        element("status", children[7].descriptor, isOptional = true)
        element("messageType", children[8].descriptor, isOptional = true)
    }

    /**
     * Positions must line up with element indices: the four required elements use non-null
     * serializers, and the optional ones are wrapped with nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        val intSerializer = Int.serializer()
        val longSerializer = Long.serializer()
        return arrayOf(
            stringSerializer,
            intSerializer,
            stringSerializer,
            longSerializer,
            longSerializer.nullable,
            intSerializer.nullable,
            stringSerializer.nullable,
            intSerializer.nullable,
            intSerializer.nullable
        )
    }

    public override fun deserialize(decoder: Decoder): AiAlarmMessageItemDto {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        // Declared nullable because the out-of-order path can finish without ever reading it; the
        // mask check after endStructure throws before the non-null assertion on it can run.
        val id: String?
        val role: Int
        val content: String?
        val createTime: Long
        var costTime: Long? = null
        var isLiked: Int? = null
        var comment: String? = null
        var status: Int? = null
        var messageType: Int? = null
        // In sequential mode all nine elements are read in index order, with no lookup of keys.
        if (compositeDecoder.decodeSequentially()) {
            id = compositeDecoder.decodeStringElement(descriptor, 0)
            role = compositeDecoder.decodeIntElement(descriptor, 1)
            content = compositeDecoder.decodeStringElement(descriptor, 2)
            createTime = compositeDecoder.decodeLongElement(descriptor, 3)
            costTime = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 4, Long.serializer(), null)
            isLiked = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 5, Int.serializer(), null)
            comment = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 6, String.serializer(), null)
            status = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 7, Int.serializer(), null)
            messageType = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 8, Int.serializer(), null)
            // 511 is 2 to the 9th minus 1, binary 1 1111 1111, so every element counts as seen and
            // the required-field check passes.
            bitMask0 = 511
        } else {
            // These defaults of null and 0 exist only so the locals are definitely assigned; if
            // their key never appears, the mask check throws before any of them reaches the
            // constructor.
            var id2: String? = null
            var notDone = true
            var role2 = 0
            var content2: String? = null
            var createTime2: Long = 0
            while (notDone) {
                // Keys may arrive in any order and any subset; -1 ends the loop, and any index
                // outside 0 to 8 throws SerializationException.
                val elementIndex = compositeDecoder.decodeElementIndex(descriptor)
                when (elementIndex) {
                    -1 -> notDone = false
                    0 -> {
                        id2 = compositeDecoder.decodeStringElement(descriptor, 0)
                        bitMask0 = bitMask0 or 1
                    }
                    1 -> {
                        role2 = compositeDecoder.decodeIntElement(descriptor, 1)
                        // 1 shl elementIndex is this field's bit, here 2; index 0 uses the literal
                        // 1, which is the same as 1 shl 0.
                        bitMask0 = bitMask0 or (1 shl elementIndex)
                    }
                    2 -> {
                        content2 = compositeDecoder.decodeStringElement(descriptor, 2)
                        bitMask0 = bitMask0 or (1 shl elementIndex)
                    }
                    3 -> {
                        createTime2 = compositeDecoder.decodeLongElement(descriptor, 3)
                        bitMask0 = bitMask0 or (1 shl elementIndex)
                    }
                    4 -> {
                        costTime = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 4, Long.serializer(), costTime)
                        // Bits for the optional elements run from 16 (costTime) to 256
                        // (messageType); they lie outside the mask 15, so they never affect the
                        // required-field check.
                        bitMask0 = bitMask0 or (1 shl elementIndex)
                    }
                    5 -> {
                        isLiked = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 5, Int.serializer(), isLiked)
                        bitMask0 = bitMask0 or (1 shl elementIndex)
                    }
                    6 -> {
                        comment = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 6, String.serializer(), comment)
                        bitMask0 = bitMask0 or (1 shl elementIndex)
                    }
                    7 -> {
                        status = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 7, Int.serializer(), status)
                        bitMask0 = bitMask0 or (1 shl elementIndex)
                    }
                    8 -> {
                        messageType = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 8, Int.serializer(), messageType)
                        bitMask0 = bitMask0 or (1 shl elementIndex)
                    }
                    else -> throw SerializationException("An unknown field for index $elementIndex")
                }
            }
            // Copies the loop's results into the vals that the sequential path fills directly, so
            // both paths reach the same check and constructor.
            id = id2
            role = role2
            content = content2
            createTime = createTime2
        }
        compositeDecoder.endStructure(descriptor)
        // A missing required field (bits 0 to 3) throws MissingFieldException, as the generated
        // constructor does; the optional fields keep their null defaults.
        if (bitMask0 and 15 != 15) throwMissingFieldException(bitMask0, 15, descriptor)
        // Example: input with id, role and content but no createTime gives the mask 1 or 2 or 4 =
        // 7, and 7 and 15 is 7, so the check above throws. When bits 0 and 2 are set, id and
        // content came from decodeStringElement, so the assertions here hold.
        return AiAlarmMessageItemDto(id!!, role, content!!, createTime, costTime, isLiked, comment, status, messageType)
    }

    /**
     * Required elements are written unconditionally, in index order, so they always appear in the
     * output even when they hold default-looking values such as 0.
     */
    public override fun serialize(encoder: Encoder, value: AiAlarmMessageItemDto) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.id)
        compositeEncoder.encodeIntElement(descriptor, 1, value.role)
        compositeEncoder.encodeStringElement(descriptor, 2, value.content)
        compositeEncoder.encodeLongElement(descriptor, 3, value.createTime)
        // Each optional element follows the same rule: a null value is skipped unless the format
        // asks for defaults, and decoding a missing key gives null again.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.costTime != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 4, Long.serializer(), value.costTime)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.isLiked != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 5, Int.serializer(), value.isLiked)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.comment != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 6, String.serializer(), value.comment)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || value.status != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 7, Int.serializer(), value.status)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || value.messageType != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 8, Int.serializer(), value.messageType)
        }
        // Closes the structure opened at the start of serialize; the encoder needs the pair to
        // finish the object.
        compositeEncoder.endStructure(descriptor)
    }

}
