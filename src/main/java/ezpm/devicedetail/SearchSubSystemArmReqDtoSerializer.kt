/*
 * Encodes and decodes SearchSubSystemArmReqDto by hand with kotlinx.serialization, using the
 * element order 0 for operationMode and 1 for calibrationObjectIDList. Decoding records present
 * fields in a bitmask and applies the class defaults only for absent fields, so an explicit null
 * survives. Encoding omits a field equal to its default unless the format asks for defaults. Both
 * directions share the list serializer held by the DTO's companion.
 */
package ezpm.devicedetail

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SearchSubSystemArmReqDtoSerializer : GeneratedSerializer<SearchSubSystemArmReqDto> {
    /**
     * The serial name is a different package path from this class's. Both elements are optional so
     * that input may omit them.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("hik.business.os.convergence.feature.device.detail.presenter.SearchSubSystemArmReqDto") {
        element("operationMode", String.serializer().nullable.descriptor, isOptional = true)
        element("calibrationObjectIDList", SearchSubSystemArmReqDto.serializers[1]!!.value.nullable.descriptor, isOptional = true)
    }

    /**
     * The order must match the descriptor's element indices.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable, SearchSubSystemArmReqDto.serializers[1]!!.value.nullable)

    override fun deserialize(decoder: Decoder): SearchSubSystemArmReqDto {
        val descriptor = this.descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        val serializerArr = SearchSubSystemArmReqDto.serializers
        var str: String? = null
        var list: List<String>? = null
        // Bits of i mark which fields were present in the input
        var i: Int
        // In sequential mode the format gives every element in order, so both are read and the
        // mask 3 marks both as present.
        if (beginStructure.decodeSequentially()) {
            str = beginStructure.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
            list = beginStructure.decodeNullableSerializableElement(descriptor, 1, serializerArr[1]!!.value, null)
            i = 3
        } else {
            var reading = true
            i = 0
            while (reading) {
                // A return of -1 ends the loop. Any index other than 0 or 1 throws.
                val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            throw SerializationException("An unknown field for index $decodeElementIndex")
                        }
                        // A repeated key is decoded again with the earlier value passed as the
                        // previous one.
                        list = beginStructure.decodeNullableSerializableElement(descriptor, 1, serializerArr[1]!!.value, list)
                        i = i or 2
                    } else {
                        str = beginStructure.decodeNullableSerializableElement(descriptor, 0, String.serializer(), str)
                        i = i or 1
                    }
                } else {
                    reading = false
                }
            }
        }
        beginStructure.endStructure(descriptor)
        // Example: {} gives mask 0 and ("all", null). {"operationMode":null} gives mask 1 and
        // (null, null), so the explicit null replaces the default.
        return SearchSubSystemArmReqDto(if (i and 1 == 0) "all" else str, if (i and 2 == 0) null else list)
    }

    override fun serialize(encoder: Encoder, value: SearchSubSystemArmReqDto) {
        val desc = descriptor
        val beginStructure = encoder.beginStructure(desc)
        val serializerArr = SearchSubSystemArmReqDto.serializers
        // operationMode "all" is skipped unless defaults are requested. A null mode is written as
        // null, since null differs from "all".
        if (beginStructure.shouldEncodeElementDefault(desc, 0) || value.operationMode != "all") {
            beginStructure.encodeNullableSerializableElement(desc, 0, String.serializer(), value.operationMode)
        }
        // A null list is skipped unless defaults are requested, since null is its default.
        if (beginStructure.shouldEncodeElementDefault(desc, 1) || value.calibrationObjectIDList != null) {
            beginStructure.encodeNullableSerializableElement(desc, 1, serializerArr[1]!!.value, value.calibrationObjectIDList)
        }
        beginStructure.endStructure(desc)
    }
}
