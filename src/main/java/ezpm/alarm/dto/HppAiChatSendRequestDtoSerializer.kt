/*
 * Converts HppAiChatSendRequestDto to and from any kotlinx.serialization format by hand, in the
 * shape a plugin-generated serializer takes. The descriptor lists ten elements whose indices match
 * childSerializers(), and both deserialize and serialize address elements by those same indices.
 * Decoding collects values in locals and records each seen index as a bit in seenMask. It then
 * rejects input that lacks a required field and fills in defaults for the rest. Encoding skips
 * optional elements that still hold their default, unless the encoder asks for defaults.
 */
package ezpm.alarm.dto

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonObject

/**
 * The opt-ins cover the internal and experimental library calls used below, such as
 * GeneratedSerializer, throwMissingFieldException, decodeSequentially and
 * shouldEncodeElementDefault.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object HppAiChatSendRequestDtoSerializer : GeneratedSerializer<HppAiChatSendRequestDto> {
    // fileList and actions (elements 8 and 9) are lists of JSON objects. Declared before the
    // descriptor, which reads childSerializers() while the object is built.
    private val jsonObjectListSerializer = ListSerializer(JsonObject.serializer())

    // Element descriptors are taken from the child serializers, in declaration order.
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "hik.business.os.hppaialarmmodule.kmp.usecase.request.dto.HppAiChatSendRequestDto"
    ) {
        // Each element's index is its position in this array, so the element list and
        // childSerializers() must be reordered together. The optional flags mark exactly the
        // fields that get defaults in deserialize (1, 5, 7, 8, 9).
        val children = childSerializers()
        element("agentId", children[0].descriptor)
        element("agentFunctionType", children[1].descriptor, isOptional = true)
        element("content", children[2].descriptor)
        element("currentTime", children[3].descriptor)
        element("userLanguage", children[4].descriptor)
        element("type", children[5].descriptor, isOptional = true)
        element("extra", children[6].descriptor)
        element("retry", children[7].descriptor, isOptional = true)
        element("fileList", children[8].descriptor, isOptional = true)
        element("actions", children[9].descriptor, isOptional = true)
    }

    /**
     * Index order here is the wire contract: element 1 is the only nullable entry, and entries 8
     * and 9 share one list serializer instance.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            String.serializer(),
            String.serializer().nullable,
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            Boolean.serializer(),
            jsonObjectListSerializer,
            jsonObjectListSerializer
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): HppAiChatSendRequestDto {
        val serialDescriptor = descriptor
        // The returned composite decoder is closed by endStructure once all elements are read,
        // before the required-field check runs.
        val beginStructure = decoder.beginStructure(serialDescriptor)
        var content: String? = null
        var actions: List<*>? = null
        var agentId: String? = null
        var extra: String? = null
        var type: String? = null
        // retry starts as false, which is also its value when the element is absent.
        var retry = false
        var fileList: List<*>? = null
        var userLanguage: String? = null
        var agentFunctionType: String? = null
        // Bit i is set once element i is decoded, so all ten elements give 2^10 - 1 = 1023.
        var seenMask = 0
        var currentTime: String? = null
        // In sequential mode each element is read exactly once by fixed index, so the fallbacks
        // applied after decoding never come into play on this path.
        if (beginStructure.decodeSequentially()) {
            // The format guarantees every element in declaration order.
            agentId = beginStructure.decodeStringElement(serialDescriptor, 0)
            agentFunctionType = beginStructure.decodeNullableSerializableElement(
                serialDescriptor,
                1,
                String.serializer(),
                null
            )
            content = beginStructure.decodeStringElement(serialDescriptor, 2)
            currentTime = beginStructure.decodeStringElement(serialDescriptor, 3)
            userLanguage = beginStructure.decodeStringElement(serialDescriptor, 4)
            type = beginStructure.decodeStringElement(serialDescriptor, 5)
            extra = beginStructure.decodeStringElement(serialDescriptor, 6)
            retry = beginStructure.decodeBooleanElement(serialDescriptor, 7)
            fileList = beginStructure.decodeSerializableElement(
                serialDescriptor,
                8,
                jsonObjectListSerializer as DeserializationStrategy<List<*>>,
                null
            )
            actions = beginStructure.decodeSerializableElement(
                serialDescriptor,
                9,
                jsonObjectListSerializer as DeserializationStrategy<List<*>>,
                null
            )
            // Every element was just read, so all ten bits are marked as seen and the required
            // check passes.
            seenMask = 1023
        } else {
            var reading = true
            while (reading) {
                // -1 is the decoder's end-of-structure signal (CompositeDecoder.DECODE_DONE),
                // which ends the loop.
                val decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor)
                if (decodeElementIndex == -1) {
                    reading = false
                } else {
                    // An index outside 0–9 throws SerializationException instead of being skipped.
                    when (decodeElementIndex) {
                        0 -> {
                            agentId = beginStructure.decodeStringElement(serialDescriptor, 0)
                            seenMask = seenMask or 1
                        }

                        1 -> {
                            // The current value is passed as previousValue, so if a key repeats,
                            // the earlier decoded value is available to the format.
                            agentFunctionType = beginStructure.decodeNullableSerializableElement(
                                serialDescriptor,
                                1,
                                String.serializer(),
                                agentFunctionType
                            )
                            seenMask = seenMask or 2
                        }

                        2 -> {
                            content = beginStructure.decodeStringElement(serialDescriptor, 2)
                            seenMask = seenMask or 4
                        }

                        3 -> {
                            currentTime = beginStructure.decodeStringElement(serialDescriptor, 3)
                            seenMask = seenMask or 8
                        }

                        4 -> {
                            userLanguage = beginStructure.decodeStringElement(serialDescriptor, 4)
                            seenMask = seenMask or 16
                        }

                        5 -> {
                            type = beginStructure.decodeStringElement(serialDescriptor, 5)
                            seenMask = seenMask or 32
                        }

                        6 -> {
                            extra = beginStructure.decodeStringElement(serialDescriptor, 6)
                            seenMask = seenMask or 64
                        }

                        7 -> {
                            retry = beginStructure.decodeBooleanElement(serialDescriptor, 7)
                            seenMask = seenMask or 128
                        }

                        8 -> {
                            // As with element 1, the list decoded so far is handed back as
                            // previousValue, and element 9 follows the same pattern.
                            fileList = beginStructure.decodeSerializableElement(
                                serialDescriptor,
                                8,
                                jsonObjectListSerializer as DeserializationStrategy<List<*>>,
                                fileList
                            )
                            seenMask = seenMask or 256
                        }

                        9 -> {
                            actions = beginStructure.decodeSerializableElement(
                                serialDescriptor,
                                9,
                                jsonObjectListSerializer as DeserializationStrategy<List<*>>,
                                actions
                            )
                            seenMask = seenMask or 512
                        }

                        else -> throw SerializationException("An unknown field for index $decodeElementIndex")
                    }
                }
            }
        }
        beginStructure.endStructure(serialDescriptor)
        // A missing required field (agentId, content, currentTime, userLanguage, extra: bits
        // 0, 2, 3, 4 and 6 = 93) throws MissingFieldException, as the generated constructor does;
        // an absent optional field takes its declared default.
        if (seenMask and 93 != 93) throwMissingFieldException(seenMask, 93, serialDescriptor)
        // The !! assertions cannot fail here, because the mask check proves each required string
        // was assigned. Absent optionals fall back to "normal" for type and to empty lists for
        // fileList and actions.
        return HppAiChatSendRequestDto(
            agentId!!,
            agentFunctionType,
            content!!,
            currentTime!!,
            userLanguage!!,
            type ?: "normal",
            extra!!,
            retry,
            (fileList ?: emptyList<JsonObject>()) as List<JsonObject>,
            (actions ?: emptyList<JsonObject>()) as List<JsonObject>
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(
        encoder: Encoder,
        value: HppAiChatSendRequestDto
    ) {
        val serialDescriptor = descriptor
        // Optional values are read into locals first because each one is compared with its default
        // before it is written.
        val beginStructure = encoder.beginStructure(serialDescriptor)
        val agentId = value.agentId
        val actions = value.actions
        val fileList = value.fileList
        val retry = value.retry
        val type = value.type
        val agentFunctionType = value.agentFunctionType
        beginStructure.encodeStringElement(serialDescriptor, 0, agentId)
        // shouldEncodeElementDefault is true when the format is set to write defaults. Otherwise a
        // null agentFunctionType is left out entirely.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || agentFunctionType != null) {
            beginStructure.encodeNullableSerializableElement(
                serialDescriptor,
                1,
                String.serializer(),
                agentFunctionType
            )
        }
        beginStructure.encodeStringElement(serialDescriptor, 2, value.content)
        beginStructure.encodeStringElement(serialDescriptor, 3, value.currentTime)
        beginStructure.encodeStringElement(serialDescriptor, 4, value.userLanguage)
        // The "normal" here must stay equal to the fallback in deserialize, or a value skipped on
        // output would decode as something else.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 5) || type != "normal") {
            beginStructure.encodeStringElement(serialDescriptor, 5, type)
        }
        beginStructure.encodeStringElement(serialDescriptor, 6, value.extra)
        // retry is written only when it is true, unless the encoder writes defaults. A false value
        // round-trips through the absent-element default.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 7) || retry) {
            beginStructure.encodeBooleanElement(serialDescriptor, 7, retry)
        }
        // List equality compares contents, so any empty fileList, whatever its implementation,
        // counts as the default and is omitted. actions below is treated the same way.
        if (beginStructure.shouldEncodeElementDefault(
                serialDescriptor,
                8
            ) || fileList != emptyList<Any?>()
        ) {
            beginStructure.encodeSerializableElement(
                serialDescriptor,
                8,
                jsonObjectListSerializer as SerializationStrategy<List<*>>,
                fileList
            )
        }
        if (beginStructure.shouldEncodeElementDefault(
                serialDescriptor,
                9
            ) || actions != emptyList<Any?>()
        ) {
            beginStructure.encodeSerializableElement(
                serialDescriptor,
                9,
                jsonObjectListSerializer as SerializationStrategy<List<*>>,
                actions
            )
        }
        // Closes the structure. Fields are always written in index order, though optional ones may
        // be missing.
        beginStructure.endStructure(serialDescriptor)
    }
}
