/*
 * Implements the kotlinx.serialization serializer for DeviceOtapPropItemDto as a structure of six
 * nullable, optional elements. The descriptor, childSerializers and both codec methods all address
 * the elements by the same indexes 0..5, so adding or reordering a field means changing all four
 * in step. Decoding gathers values into local nulls and builds the DTO at the end, while encoding
 * writes each non-null field in index order.
 */
package ezpm.alarm.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.json.JsonElement

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object DeviceOtapPropItemDtoSerializer : GeneratedSerializer<DeviceOtapPropItemDto> {
    /**
     * Elements get their indexes in the order the element calls run, and all are optional because
     * deserialize leaves an absent element at null instead of failing.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("hik.business.os.hppaialarmmodule.kmp.usecase.request.dto.DeviceOtapPropItemDto") {
            // These are the nullable variants, so every element descriptor reports itself as
            // nullable.
            val children = childSerializers()
            element("propId", children[0].descriptor, isOptional = true)
            element("value", children[1].descriptor, isOptional = true)
            element("domainId", children[2].descriptor, isOptional = true)
            element("deviceSerial", children[3].descriptor, isOptional = true)
            element("resourceCategory", children[4].descriptor, isOptional = true)
            element("localIndex", children[5].descriptor, isOptional = true)
        }

    /**
     * Slot 1 takes any JsonElement, so an object, array or primitive is kept unchanged, and
     * JsonElement's serializer works only with the Json format.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            JsonElement.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
        )
    }

    override fun deserialize(decoder: Decoder): DeviceOtapPropItemDto {
        return decoder.decodeStructure(descriptor) {
            var propId: String? = null
            var value: JsonElement? = null
            var domainId: String? = null
            var deviceSerial: String? = null
            var resourceCategory: String? = null
            var localIndex: String? = null
            // Only formats that promise every element in index order return true here, so each
            // element is read exactly once, with no previous value.
            if (decodeSequentially()) { // sequential decoding protocol
                propId = decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
                value = decodeNullableSerializableElement(descriptor, 1, JsonElement.serializer(), null)
                domainId = decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
                deviceSerial = decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
                resourceCategory = decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
                localIndex = decodeNullableSerializableElement(descriptor, 5, String.serializer(), null)
            } else {
                while (true) {
                    // Elements may arrive in any order. An index outside 0..5 throws
                    // SerializationException, and DECODE_DONE ends the loop.
                    when (val index = decodeElementIndex(descriptor)) {
                        // The current value is passed as previousValue, and for these string and
                        // JsonElement slots a repeated key leaves the later value.
                        0 -> propId = decodeNullableSerializableElement(descriptor, 0, String.serializer(), propId)
                        1 -> value = decodeNullableSerializableElement(descriptor, 1, JsonElement.serializer(), value)
                        2 -> domainId = decodeNullableSerializableElement(descriptor, 2, String.serializer(), domainId)
                        3 -> deviceSerial = decodeNullableSerializableElement(descriptor, 3, String.serializer(), deviceSerial)
                        4 -> resourceCategory = decodeNullableSerializableElement(descriptor, 4, String.serializer(), resourceCategory)
                        5 -> localIndex = decodeNullableSerializableElement(descriptor, 5, String.serializer(), localIndex)
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }
            // Any element never seen stays null, so the input {"propId":"p1"} gives a DTO whose
            // propId is "p1" and whose other five fields are null.
            DeviceOtapPropItemDto(
                propId = propId,
                value = value,
                domainId = domainId,
                deviceSerial = deviceSerial,
                resourceCategory = resourceCategory,
                localIndex = localIndex,
            )
        }
    }

    /**
     * Null counts as the default here, which matches deserialize filling absent elements with
     * null.
     */
    override fun serialize(encoder: Encoder, value: DeviceOtapPropItemDto) {
        // Elements are written in index order 0..5, the order that sequential decoders expect.
        encoder.encodeStructure(descriptor) {
            // With Json's default encodeDefaults=false, a null propId leaves the key out, while
            // encodeDefaults=true writes "propId":null.
            if (shouldEncodeElementDefault(descriptor, 0) || value.propId != null) {
                encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.propId)
            }
            // Under a non-Json encoder this call fails, because JsonElement's serializer needs a
            // JsonEncoder.
            if (shouldEncodeElementDefault(descriptor, 1) || value.value != null) {
                encodeNullableSerializableElement(descriptor, 1, JsonElement.serializer(), value.value)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.domainId != null) {
                encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.domainId)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.deviceSerial != null) {
                encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.deviceSerial)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.resourceCategory != null) {
                encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.resourceCategory)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.localIndex != null) {
                encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.localIndex)
            }
        }
    }
}
