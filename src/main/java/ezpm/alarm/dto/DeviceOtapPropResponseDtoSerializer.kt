/*
 * Hand-written kotlinx.serialization serializer for DeviceOtapPropResponseDto, whose two fields,
 * deviceSerial and propResps, are both optional on the wire. serialize leaves out a null serial
 * and an empty list unless the format asks for defaults. deserialize reads the fields either in
 * sequence or through an index loop, records in a bit flag which ones it saw, and puts an empty
 * list in place of a missing propResps. Both directions depend on the descriptor's element order,
 * with index 0 for the serial and index 1 for the list.
 */
package ezpm.alarm.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * 数据设备OTAP属性返回实体的序列化器
 *
 */
object DeviceOtapPropResponseDtoSerializer : KSerializer<DeviceOtapPropResponseDto> {
    /**
     * This one instance is shared by the descriptor and by both directions, so the list's element
     * shape is declared only once.
     */
    private val propRespsSerializer = ListSerializer(DeviceOtapPropItemDto.serializer())

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("hik.business.os.hppaialarmmodule.kmp.usecase.request.dto.DeviceOtapPropResponseDto") {
            element("deviceSerial", String.serializer().nullable.descriptor, isOptional = true)
            element("propResps", propRespsSerializer.descriptor, isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: DeviceOtapPropResponseDto) {
        val composite = encoder.beginStructure(descriptor)
        // Index 0 is written only when it is non-null or when the format wants defaults written,
        // so under default Json settings a null serial is left out.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.deviceSerial != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.deviceSerial)
        }
        // The comparison is by structure, so any empty list counts as the default and is left out
        // unless defaults are requested.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.propResps != emptyList<DeviceOtapPropItemDto>()) {
            composite.encodeSerializableElement(descriptor, 1, propRespsSerializer, value.propResps)
        }
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DeviceOtapPropResponseDto {
        var local0: String? = null
        var local1: List<DeviceOtapPropItemDto>? = null
        // Bit 1 marks that deviceSerial was read, and bit 2 marks that propResps was read.
        var flag = 0
        var local: Int
        val composite = decoder.beginStructure(descriptor)
        // Formats that promise every element in descriptor order let both indices be decoded
        // directly, without the index loop.
        if (composite.decodeSequentially()) {
            local0 = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), local0) as String?
            flag = flag or 1
            local1 = composite.decodeSerializableElement(descriptor, 1, propRespsSerializer, local1) as List<DeviceOtapPropItemDto>
            flag = flag or 2
        } else {
            loop@ while (true) {
                local = composite.decodeElementIndex(descriptor)
                when (local) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        local0 = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), local0) as String?
                        flag = flag or 1
                    }
                    1 -> {
                        local1 = composite.decodeSerializableElement(descriptor, 1, propRespsSerializer, local1) as List<DeviceOtapPropItemDto>
                        flag = flag or 2
                    }
                    else -> throw SerializationException("An unknown field for index $local")
                }
            }
        }
        composite.endStructure(descriptor)
        // 未读取到 propResps 时取空列表
        val local2 = if (flag and 2 == 0) emptyList() else local1!!
        // For example, input {"deviceSerial":"A"} leaves flag at 1 and gives ("A", emptyList()),
        // while a missing serial stays null.
        return DeviceOtapPropResponseDto(local0, local2)
    }
}
