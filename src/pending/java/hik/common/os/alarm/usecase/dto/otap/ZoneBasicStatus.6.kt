/*
 * Decodes an encoded zone status record into a ZoneBasicStatus. The record has up to 52 optional
 * named elements: strings, ints, one boolean, one double, a list of strings and several nested
 * detector objects. The `$serializer` object publishes a class descriptor that lists those
 * elements by position. Its deserialize method walks the same positions, either in one ordered
 * pass or one element at a time as the decoder reports them. It records which positions were seen
 * in two Int bit masks, then hands both masks and every value, null where absent, to the class
 * constructor.
 */
package hik.common.os.alarm.usecase.dto.otap

import app.serial.descriptor.SerialDescriptor
import ezpm.descriptors.buildClassSerialDescriptor
import ezpm.internal.ArrayListSerializer
import app.serialization.core.BooleanSerializer
import app.serialization.core.DoubleSerializer
import app.serialization.core.GeneratedSerializer
import app.serialization.core.IntSerializer
import app.serialization.core.StringSerializer
import ezpm.serial.Decoder
import ezpm.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException

@Serializable
class ZoneBasicStatus : ShadowBasicStatus {
    /**
     * Holds one lazily created child serializer per element, in descriptor order. Position n here,
     * position n in the descriptor and branch n in deserialize all describe the same element.
     * Inserting, removing or reordering an entry shifts every later position, and the change must
     * be mirrored in all three places or values would be read with the wrong serializer.
     */
    companion object {
        @JvmField
        private val childSerializers = arrayOf(
            lazy { StringSerializer }, lazy { StringSerializer }, lazy { StringSerializer },
            lazy { StringSerializer }, lazy { StringSerializer }, lazy { StringSerializer },
            lazy { StringSerializer }, lazy { StringSerializer }, lazy { StringSerializer },
            lazy { IntSerializer },
            lazy { IntSerializer }, lazy { IntSerializer }, lazy { IntSerializer },
            lazy { StringSerializer }, lazy { IntSerializer }, lazy { BooleanSerializer },
            lazy { IntSerializer },
            lazy { IntSerializer }, lazy { StringSerializer }, lazy { StringSerializer },
            lazy { StringSerializer },
            lazy { StringSerializer }, lazy { StringSerializer },
            lazy { ArrayListSerializer(lazy { StringSerializer }.value) }, lazy { StringSerializer },
            lazy { IntSerializer }, lazy { StringSerializer },
            lazy { IntSerializer }, lazy { IntSerializer },
            lazy { IntSerializer }, lazy { StringSerializer },
            lazy { StringSerializer }, lazy { StringSerializer },
            lazy { StringSerializer }, lazy { StringSerializer },
            lazy { StringSerializer }, lazy { DoubleSerializer }, lazy { StringSerializer },
            lazy { WaterLeakDetectorDTO.`$serializer` },
            lazy { SmokeDetectorDTO.`$serializer` },
            lazy { TemperatureDetectorDTO.`$serializer` },
            lazy { MagnetShockDetectorDTO.`$serializer` },
            lazy { TripleTechnologyPirDetectorDTO.`$serializer` },
            lazy { WiredPircamDetectorDTO.`$serializer` },
            lazy { StringSerializer }, lazy { StringSerializer },
            lazy { StringSerializer }, lazy { StringSerializer },
            lazy { Pircam180Detector.`$serializer` }, lazy { ElectronicFenceDetector.`$serializer` },
            lazy { CompositeDetectorDTO.`$serializer` },
            lazy { StringSerializer }
        )
    }

    /**
     * A single shared object implementing GeneratedSerializer<ZoneBasicStatus>. It keeps no state
     * between calls, because deserialize holds all of its working values in locals, so one
     * instance serves every decode.
     */
    object `$serializer` : GeneratedSerializer<ZoneBasicStatus> {
        /**
         * Describes a class, named by its fully qualified name, with 52 elements at positions 0
         * through 51 in the order the element calls appear below. Name-based formats such as JSON
         * match each incoming key against these names to find its position. The strings must
         * therefore equal the keys in the data exactly, letter case included, as with
         * subJectClass, subID and compositeDetectorDTO.
         */
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("hik.common.os.alarm.usecase.dto.otap.ZoneBasicStatus") {
                // Position 0. Every element in this block is declared optional, which tells
                // formats that any key may be missing from the input. When a key is missing,
                // deserialize leaves the matching local null and its mask bit clear.
                element("index", StringSerializer.descriptor, isOptional = true)
                // Position 1. When read in the element loop it sets bit 2, which is 1 shl 1, in
                // the first mask.
                element(
                    "subSystemType",
                    StringSerializer.descriptor,
                    isOptional = true
                )
                // Position 2, read into index5. Its first-mask bit is 4, which is 1 shl 2.
                element("zoneName", StringSerializer.descriptor, isOptional = true)
                element("zoneType", StringSerializer.descriptor, isOptional = true)
                element("partition", StringSerializer.descriptor, isOptional = true)
                element("ets", StringSerializer.descriptor, isOptional = true)
                element("cid", StringSerializer.descriptor, isOptional = true)
                element("alias", StringSerializer.descriptor, isOptional = true)
                // Position 8 is described as a String even though its name reads like a flag, so
                // its value reaches the constructor as a String?, held in index11.
                element("isHidden", StringSerializer.descriptor, isOptional = true)
                // Positions 9 through 12 are Ints. For example, supportState at position 9 sets
                // bit 512 (1 shl 9) when it is read.
                element(
                    "supportState",
                    descriptor = IntSerializer.descriptor,
                    isOptional = true
                )
                element(
                    "specialZone",
                    descriptor = IntSerializer.descriptor,
                    isOptional = true
                )
                element(
                    "sensorType",
                    descriptor = IntSerializer.descriptor,
                    isOptional = true
                )
                element(
                    "sensorState",
                    descriptor = IntSerializer.descriptor,
                    isOptional = true
                )
                // Position 13 sits between Int positions but is a String, read into index16 with
                // mask bit 8192 (1 shl 13).
                element("isThrowTail", StringSerializer.descriptor, isOptional = true)
                element(
                    "delayTime",
                    descriptor = IntSerializer.descriptor,
                    isOptional = true
                )
                // Position 15 is the only Boolean element. It is read with BooleanSerializer into
                // index18, a Boolean?, and sets bit 32768 (1 shl 15).
                element("isBypass", descriptor = BooleanSerializer.descriptor, isOptional = true)
                element(
                    "bypassType",
                    descriptor = IntSerializer.descriptor,
                    isOptional = true
                )
                element(
                    "zoneGroupIndex",
                    descriptor = IntSerializer.descriptor,
                    isOptional = true
                )
                // Positions 18 through 22 are Strings, read into index21 through index25 with
                // first-mask bits 262144 through 4194304.
                element("networkMode", StringSerializer.descriptor, isOptional = true)
                element("keyNo", StringSerializer.descriptor, isOptional = true)
                element("isSupport", StringSerializer.descriptor, isOptional = true)
                element("moduleType", StringSerializer.descriptor, isOptional = true)
                element("moduleChannel", StringSerializer.descriptor, isOptional = true)
                // Position 23. This descriptor comes from an ArrayListSerializer(StringSerializer)
                // built here, while deserialize reads through entry 23 of childSerializers. Both
                // wrap StringSerializer, so the list shape they describe agrees. Its mask bit is
                // 8388608 (1 shl 23), and the decoded list lands in index26.
                element(
                    "linkSirenIndex",
                    ArrayListSerializer(StringSerializer).descriptor,
                    isOptional = true
                )
                element("armingMask", StringSerializer.descriptor, isOptional = true)
                // Position 25, an Int, read into index28 with bit 33554432 (1 shl 25).
                element(
                    "associateTimer",
                    descriptor = IntSerializer.descriptor,
                    isOptional = true
                )
                element("linkageClass", StringSerializer.descriptor, isOptional = true)
                // Positions 27 through 29 are Ints, read into index30 through index32 with bits
                // 134217728, 268435456 and 536870912.
                element("capability", descriptor = IntSerializer.descriptor, isOptional = true)
                element(
                    "subJectClass",
                    descriptor = IntSerializer.descriptor,
                    isOptional = true
                )
                element(
                    "actionGroupNo1",
                    descriptor = IntSerializer.descriptor,
                    isOptional = true
                )
                element("sensorId", descriptor = StringSerializer.descriptor, isOptional = true)
                // Position 31, the last one tracked by the first mask. It uses the sign bit,
                // Integer.MIN_VALUE. Every later position is tracked by the second mask.
                element("deviceModel", StringSerializer.descriptor, isOptional = true)
                // Position 32, the first element tracked by the second mask. It sets bit 1 there,
                // because 32 − 32 = 0.
                element(
                    "productSupplierCode",
                    StringSerializer.descriptor,
                    isOptional = true
                )
                element(
                    "productDetailedCode",
                    StringSerializer.descriptor,
                    isOptional = true
                )
                element(
                    "productCategoryCode",
                    StringSerializer.descriptor,
                    isOptional = true
                )
                element("subID", StringSerializer.descriptor, isOptional = true)
                // Position 36 is the only Double, read into index39. It sets 16 in the second
                // mask, which is 1 shl (36 − 32).
                element("temperature", DoubleSerializer.descriptor, isOptional = true)
                element("softwareVersion", StringSerializer.descriptor, isOptional = true)
                // Position 38, the first nested object. Its descriptor is embedded, so the
                // structure is described recursively. Deserialize reads it with the same
                // WaterLeakDetectorDTO.`$serializer`. Positions 38 through 43 and 48 through 50
                // all follow this pattern.
                element(
                    "waterLeakDetector",
                    WaterLeakDetectorDTO.`$serializer`.descriptor,
                    isOptional = true
                )
                element(
                    "smokeDetector",
                    SmokeDetectorDTO.`$serializer`.descriptor,
                    isOptional = true
                )
                element(
                    "temperatureDetector",
                    TemperatureDetectorDTO.`$serializer`.descriptor,
                    isOptional = true
                )
                element(
                    "magnetShockDetector",
                    MagnetShockDetectorDTO.`$serializer`.descriptor,
                    isOptional = true
                )
                element(
                    "tripleTechnologyPirDetector",
                    TripleTechnologyPirDetectorDTO.`$serializer`.descriptor,
                    isOptional = true
                )
                element(
                    "wiredPircamDetector",
                    WiredPircamDetectorDTO.`$serializer`.descriptor,
                    isOptional = true
                )
                // Positions 44 through 47 are Strings, read into index47 through index50 with
                // second-mask bits 4096, 8192, 16384 and 32768.
                element("productNo", StringSerializer.descriptor, isOptional = true)
                element("redEyeBrightness", StringSerializer.descriptor, isOptional = true)
                element("whiteEyeBrightness", StringSerializer.descriptor, isOptional = true)
                element("alarmLinkageState", StringSerializer.descriptor, isOptional = true)
                // Positions 48, 49 and 50 are nested detector objects, read into index51, index52
                // and index53.
                element(
                    "pircam180Detector",
                    Pircam180Detector.`$serializer`.descriptor,
                    isOptional = true
                )
                element(
                    "electronicFenceDetector",
                    ElectronicFenceDetector.`$serializer`.descriptor,
                    isOptional = true
                )
                element(
                    "compositeDetectorDTO",
                    CompositeDetectorDTO.`$serializer`.descriptor,
                    isOptional = true
                )
                // Position 51, the last element. It sets 524288 (1 shl 19) in the second mask.
                // Bits 0 through 19 together make 1048575, the value the ordered pass assigns.
                element("detectorState", StringSerializer.descriptor, isOptional = true)
            }

        /**
         * Opens a structure on the decoder and fills 52 nullable locals, either in one ordered
         * pass or through a loop driven by decodeElementIndex. It then closes the structure and
         * builds the object. All element reads go through the composite decoder returned by
         * beginStructure, between that call and endStructure. A reported position outside 0 to 51
         * ends in UnknownFieldException. Errors from a child serializer propagate out before
         * endStructure is reached.
         */
        override fun deserialize(decoder: Decoder): ZoneBasicStatus {
            // Kept in a local so that every element call passes the same descriptor the object
            // exposes. The positions in all calls below refer to this descriptor.
            val descriptor: SerialDescriptor = this.descriptor
            // beginStructure returns the decoder used for every element read that follows. The
            // endStructure call after both branches closes it.
            val compositeDecoder = decoder.beginStructure(descriptor)
            // serializersModule refers to the companion's childSerializers array. This method
            // reads only entry 23, the list serializer, in both branches; the other entries are
            // read directly from their serializer objects.
            val serializersModule =
                ZoneBasicStatus.childSerializers
            // Loop flag for the element-by-element branch. It becomes false only when
            // decodeElementIndex returns −1, which ends the loop.
            var shouldDecodeElement = true
            // Bit masks of the elements that were read: fields 0..31 and fields 32..51
            var index = 0
            // Bit k of this mask stands for position 32 + k. Its 20 used bits run from 1 (position
            // 32) up to 524288 (position 51).
            var index2 = 0
            // index3 through index54 hold the values of positions 0 through 51, each name offset
            // by three from its position. For example, position 23, linkSirenIndex, lands in
            // index26. Every slot starts null and stays null when its element never appears.
            var index3: String? = null
            var index4: String? = null
            var index5: String? = null
            var index6: String? = null
            var index7: String? = null
            var index8: String? = null
            var index9: String? = null
            var index10: String? = null
            var index11: String? = null
            // index12 through index15 carry the Int positions 9 through 12: supportState,
            // specialZone, sensorType and sensorState.
            var index12: Int? = null
            var index13: Int? = null
            var index14: Int? = null
            var index15: Int? = null
            var index16: String? = null
            var index17: Int? = null
            // index18 is the only Boolean slot, for isBypass at position 15.
            var index18: Boolean? = null
            var index19: Int? = null
            var index20: Int? = null
            var index21: String? = null
            var index22: String? = null
            var index23: String? = null
            var index24: String? = null
            var index25: String? = null
            // Typed as List<*>? to match the cast applied to childSerializers entry 23 when this
            // slot is read.
            var index26: List<*>? = null
            var index27: String? = null
            var index28: Int? = null
            var index29: String? = null
            var index30: Int? = null
            var index31: Int? = null
            var index32: Int? = null
            var index33: String? = null
            var index34: String? = null
            var index35: String? = null
            var index36: String? = null
            var index37: String? = null
            var index38: String? = null
            // index39 holds temperature, position 36, the only Double element.
            var index39: Double? = null
            var index40: String? = null
            // index41 through index46 hold the six nested detector objects at positions 38 through
            // 43. Each is decoded by its own type's serializer and stays null when its key is
            // absent or arrives as an explicit null.
            var index41: WaterLeakDetectorDTO? = null
            var index42: SmokeDetectorDTO? = null
            var index43: TemperatureDetectorDTO? = null
            var index44: MagnetShockDetectorDTO? = null
            var index45: TripleTechnologyPirDetectorDTO? = null
            var index46: WiredPircamDetectorDTO? = null
            var index47: String? = null
            var index48: String? = null
            var index49: String? = null
            var index50: String? = null
            // index51 through index53 hold the detector objects at positions 48 through 50, read
            // the same way as the earlier nested ones.
            var index51: Pircam180Detector? = null
            var index52: ElectronicFenceDetector? = null
            var index53: CompositeDetectorDTO? = null
            // index54 holds detectorState, the last position, 51.
            var index54: String? = null
            // decodeSequentially returning true means the decoder delivers every element in
            // descriptor order with none skipped. Positions 0 through 51 can then be read straight
            // through without asking decodeElementIndex. Formats that may reorder or omit keys
            // return false and take the loop below.
            if (compositeDecoder.decodeSequentially()) {
                // Every read in this pass accepts null. If the decoder delivers an explicit null
                // for any position, it is stored as null, yet the position still counts as seen in
                // the masks set at the end.
                index3 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 0,
                    deserializer = StringSerializer
                )
                index4 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 1,
                    deserializer = StringSerializer
                )
                index5 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 2,
                    deserializer = StringSerializer
                )
                index6 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 3,
                    deserializer = StringSerializer
                )
                index7 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 4,
                    deserializer = StringSerializer
                )
                index8 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 5,
                    deserializer = StringSerializer
                )
                index9 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 6,
                    deserializer = StringSerializer
                )
                index10 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 7,
                    deserializer = StringSerializer
                )
                index11 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 8,
                    deserializer = StringSerializer
                )
                // Position 9 switches to IntSerializer. The serializer used for each position has
                // to match its descriptor entry and its local's type, or the cast into the slot
                // would fail.
                index12 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 9,
                    deserializer = IntSerializer
                )
                index13 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 10,
                    deserializer = IntSerializer
                )
                index14 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 11,
                    deserializer = IntSerializer
                )
                index15 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 12,
                    deserializer = IntSerializer
                )
                index16 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 13,
                    deserializer = StringSerializer
                )
                index17 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 14,
                    deserializer = IntSerializer
                )
                index18 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 15,
                    deserializer = BooleanSerializer
                )
                index19 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 16,
                    deserializer = IntSerializer
                )
                index20 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 17,
                    deserializer = IntSerializer
                )
                index21 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 18,
                    deserializer = StringSerializer
                )
                index22 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 19,
                    deserializer = StringSerializer
                )
                index23 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 20,
                    deserializer = StringSerializer
                )
                index24 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 21,
                    deserializer = StringSerializer
                )
                index25 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 22,
                    deserializer = StringSerializer
                )
                // Position 23 reads the list through childSerializers entry 23, cast to
                // DeserializationStrategy<List<*>>. The .value call builds the ArrayListSerializer
                // on first use and reuses it on later calls.
                index26 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 23,
                    deserializer = serializersModule[23].value as DeserializationStrategy<List<*>>
                )
                index27 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 24,
                    deserializer = StringSerializer
                )
                index28 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 25,
                    deserializer = IntSerializer
                )
                index29 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 26,
                    deserializer = StringSerializer
                )
                index30 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 27,
                    deserializer = IntSerializer
                )
                index31 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 28,
                    deserializer = IntSerializer
                )
                index32 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 29,
                    deserializer = IntSerializer
                )
                index33 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 30,
                    deserializer = StringSerializer
                )
                index34 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 31,
                    deserializer = StringSerializer
                )
                index35 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 32,
                    deserializer = StringSerializer
                )
                index36 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 33,
                    deserializer = StringSerializer
                )
                index37 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 34,
                    deserializer = StringSerializer
                )
                index38 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 35,
                    deserializer = StringSerializer
                )
                // Position 36 is read with DoubleSerializer into the Double? slot index39.
                index39 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 36,
                    deserializer = DoubleSerializer
                )
                index40 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 37,
                    deserializer = StringSerializer
                )
                // Nested detector objects are read through their own serializers, which open and
                // close their own structures inside this one.
                index41 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 38,
                    deserializer = WaterLeakDetectorDTO.`$serializer`
                )
                index42 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 39,
                    deserializer = SmokeDetectorDTO.`$serializer`
                )
                index43 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 40,
                    deserializer = TemperatureDetectorDTO.`$serializer`
                )
                index44 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 41,
                    deserializer = MagnetShockDetectorDTO.`$serializer`
                )
                index45 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 42,
                    deserializer = TripleTechnologyPirDetectorDTO.`$serializer`
                )
                index46 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 43,
                    deserializer = WiredPircamDetectorDTO.`$serializer`
                )
                index47 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 44,
                    deserializer = StringSerializer
                )
                index48 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 45,
                    deserializer = StringSerializer
                )
                index49 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 46,
                    deserializer = StringSerializer
                )
                index50 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 47,
                    deserializer = StringSerializer
                )
                index51 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 48,
                    deserializer = Pircam180Detector.`$serializer`
                )
                index52 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 49,
                    deserializer = ElectronicFenceDetector.`$serializer`
                )
                index53 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 50,
                    deserializer = CompositeDetectorDTO.`$serializer`
                )
                // The final read of the ordered pass. After it, positions 0 through 51 have all
                // been consumed.
                index54 = compositeDecoder.decodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 51,
                    deserializer = StringSerializer
                )
                // Marks all 20 positions from 32 to 51 as seen. 1048575 is 2^20 − 1, which has
                // bits 0 through 19 set.
                index2 = 1048575
                // −1 has all 32 bits set in two's complement, which marks positions 0 through 31
                // as seen in the first mask.
                index = -1
            } else {
                // Reads elements in whatever order the decoder reports them, until it signals that
                // the structure is finished.
                while (shouldDecodeElement) {
                    // Returns the position of the next key, matched by name against the
                    // descriptor, or −1 when no elements remain. Any other value outside 0 to 51
                    // falls through to the else branch and throws UnknownFieldException carrying
                    // that value.
                    val elementIndex = compositeDecoder.decodeElementIndex(descriptor = descriptor)
                    when (elementIndex) {
                        -1 -> shouldDecodeElement = false
                        // Each branch decodes one element and passes previousValue as the value
                        // already held. If the same key appears twice, the decoder receives the
                        // earlier value and the later result replaces the slot. OR-ing the same
                        // bit again leaves the mask unchanged.
                        0 -> {
                            index3 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 0,
                                deserializer = StringSerializer,
                                previousValue = index3
                            )
                            // Position 0 sets bit 1 (1 shl 0). For example, if only index and
                            // zoneName arrive, the first mask ends as 1 or 4 = 5 and the second
                            // mask stays 0.
                            index = index or 1
                        }

                        1 -> {
                            index4 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 1,
                                deserializer = StringSerializer,
                                previousValue = index4
                            )
                            // Position 1 sets bit 2. In the first mask, each position p always
                            // sets 1 shl p.
                            index = index or 2
                        }

                        2 -> {
                            index5 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 2,
                                deserializer = StringSerializer,
                                previousValue = index5
                            )
                            index = index or 4
                        }

                        3 -> {
                            index6 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 3,
                                deserializer = StringSerializer,
                                previousValue = index6
                            )
                            index = index or 8
                        }

                        4 -> {
                            index7 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 4,
                                deserializer = StringSerializer,
                                previousValue = index7
                            )
                            index = index or 16
                        }

                        5 -> {
                            index8 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 5,
                                deserializer = StringSerializer,
                                previousValue = index8
                            )
                            index = index or 32
                        }

                        6 -> {
                            index9 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 6,
                                deserializer = StringSerializer,
                                previousValue = index9
                            )
                            index = index or 64
                        }

                        7 -> {
                            index10 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 7,
                                deserializer = StringSerializer,
                                previousValue = index10
                            )
                            index = index or 128
                        }

                        8 -> {
                            index11 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 8,
                                deserializer = StringSerializer,
                                previousValue = index11
                            )
                            index = index or 256
                        }

                        9 -> {
                            index12 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 9,
                                deserializer = IntSerializer,
                                previousValue = index12
                            )
                            // Position 9 sets 512, which is 1 shl 9.
                            index = index or 512
                        }

                        10 -> {
                            index13 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 10,
                                deserializer = IntSerializer,
                                previousValue = index13
                            )
                            index = index or 1024
                        }

                        11 -> {
                            index14 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 11,
                                deserializer = IntSerializer,
                                previousValue = index14
                            )
                            index = index or 2048
                        }

                        12 -> {
                            index15 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 12,
                                deserializer = IntSerializer,
                                previousValue = index15
                            )
                            index = index or 4096
                        }

                        13 -> {
                            index16 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 13,
                                deserializer = StringSerializer,
                                previousValue = index16
                            )
                            index = index or 8192
                        }

                        14 -> {
                            index17 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 14,
                                deserializer = IntSerializer,
                                previousValue = index17
                            )
                            index = index or 16384
                        }

                        15 -> {
                            index18 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 15,
                                deserializer = BooleanSerializer,
                                previousValue = index18
                            )
                            // Position 15, the Boolean, sets 32768, which is 1 shl 15.
                            index = index or 32768
                        }

                        16 -> {
                            index19 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 16,
                                deserializer = IntSerializer,
                                previousValue = index19
                            )
                            index = index or 65536
                        }

                        17 -> {
                            index20 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 17,
                                deserializer = IntSerializer,
                                previousValue = index20
                            )
                            index = index or 131072
                        }

                        18 -> {
                            index21 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 18,
                                deserializer = StringSerializer,
                                previousValue = index21
                            )
                            index = index or 262144
                        }

                        19 -> {
                            index22 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 19,
                                deserializer = StringSerializer,
                                previousValue = index22
                            )
                            index = index or 524288
                        }

                        20 -> {
                            index23 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 20,
                                deserializer = StringSerializer,
                                previousValue = index23
                            )
                            // Position 20 sets 1048576, which is 1 shl 20.
                            index = index or 1048576
                        }

                        21 -> {
                            index24 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 21,
                                deserializer = StringSerializer,
                                previousValue = index24
                            )
                            index = index or 2097152
                        }

                        22 -> {
                            index25 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 22,
                                deserializer = StringSerializer,
                                previousValue = index25
                            )
                            index = index or 4194304
                        }

                        // The list position reuses the same cached childSerializers entry as the
                        // ordered pass, and passes the list read earlier as previousValue.
                        23 -> {
                            index26 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 23,
                                deserializer = serializersModule[23].value as DeserializationStrategy<List<*>>,
                                previousValue = index26
                            )
                            // Position 23 sets 8388608, which is 1 shl 23.
                            index = index or 8388608
                        }

                        24 -> {
                            index27 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 24,
                                deserializer = StringSerializer,
                                previousValue = index27
                            )
                            index = index or 16777216
                        }

                        25 -> {
                            index28 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 25,
                                deserializer = IntSerializer,
                                previousValue = index28
                            )
                            index = index or 33554432
                        }

                        26 -> {
                            index29 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 26,
                                deserializer = StringSerializer,
                                previousValue = index29
                            )
                            index = index or 67108864
                        }

                        27 -> {
                            index30 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 27,
                                deserializer = IntSerializer,
                                previousValue = index30
                            )
                            index = index or 134217728
                        }

                        28 -> {
                            index31 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 28,
                                deserializer = IntSerializer,
                                previousValue = index31
                            )
                            index = index or 268435456
                        }

                        29 -> {
                            index32 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 29,
                                deserializer = IntSerializer,
                                previousValue = index32
                            )
                            index = index or 536870912
                        }

                        30 -> {
                            index33 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 30,
                                deserializer = StringSerializer,
                                previousValue = index33
                            )
                            index = index or 1073741824
                        }

                        31 -> {
                            index34 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 31,
                                deserializer = StringSerializer,
                                previousValue = index34
                            )
                            // Position 31 sets the top bit. 1 shl 31 overflows Int to
                            // Integer.MIN_VALUE, the sign bit, so a first mask with every position
                            // seen reads as −1, matching the ordered pass.
                            index = index or Integer.MIN_VALUE
                        }

                        // From position 32 onward, bits go into index2 and restart at 1, because
                        // one Int holds only 32 flags.
                        32 -> {
                            index35 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 32,
                                deserializer = StringSerializer,
                                previousValue = index35
                            )
                            // Position 32 sets bit 1 of the second mask (1 shl 0).
                            index2 = index2 or 1
                        }

                        33 -> {
                            index36 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 33,
                                deserializer = StringSerializer,
                                previousValue = index36
                            )
                            index2 = index2 or 2
                        }

                        34 -> {
                            index37 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 34,
                                deserializer = StringSerializer,
                                previousValue = index37
                            )
                            index2 = index2 or 4
                        }

                        35 -> {
                            index38 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 35,
                                deserializer = StringSerializer,
                                previousValue = index38
                            )
                            index2 = index2 or 8
                        }

                        36 -> {
                            index39 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 36,
                                deserializer = DoubleSerializer,
                                previousValue = index39
                            )
                            // Position 36 sets 16, which is 1 shl (36 − 32).
                            index2 = index2 or 16
                        }

                        37 -> {
                            index40 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 37,
                                deserializer = StringSerializer,
                                previousValue = index40
                            )
                            index2 = index2 or 32
                        }

                        38 -> {
                            index41 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 38,
                                deserializer = WaterLeakDetectorDTO.`$serializer`,
                                previousValue = index41
                            )
                            // Position 38 sets 64, which is 1 shl 6. For example, a record
                            // carrying only temperature and waterLeakDetector leaves the second
                            // mask at 16 or 64 = 80.
                            index2 = index2 or 64
                        }

                        39 -> {
                            index42 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 39,
                                deserializer = SmokeDetectorDTO.`$serializer`,
                                previousValue = index42
                            )
                            index2 = index2 or 128
                        }

                        40 -> {
                            index43 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 40,
                                deserializer = TemperatureDetectorDTO.`$serializer`,
                                previousValue = index43
                            )
                            index2 = index2 or 256
                        }

                        41 -> {
                            index44 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 41,
                                deserializer = MagnetShockDetectorDTO.`$serializer`,
                                previousValue = index44
                            )
                            index2 = index2 or 512
                        }

                        42 -> {
                            index45 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 42,
                                deserializer = TripleTechnologyPirDetectorDTO.`$serializer`,
                                previousValue = index45
                            )
                            index2 = index2 or 1024
                        }

                        43 -> {
                            index46 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 43,
                                deserializer = WiredPircamDetectorDTO.`$serializer`,
                                previousValue = index46
                            )
                            index2 = index2 or 2048
                        }

                        44 -> {
                            index47 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 44,
                                deserializer = StringSerializer,
                                previousValue = index47
                            )
                            index2 = index2 or 4096
                        }

                        45 -> {
                            index48 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 45,
                                deserializer = StringSerializer,
                                previousValue = index48
                            )
                            index2 = index2 or 8192
                        }

                        46 -> {
                            index49 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 46,
                                deserializer = StringSerializer,
                                previousValue = index49
                            )
                            index2 = index2 or 16384
                        }

                        47 -> {
                            index50 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 47,
                                deserializer = StringSerializer,
                                previousValue = index50
                            )
                            index2 = index2 or 32768
                        }

                        48 -> {
                            index51 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 48,
                                deserializer = Pircam180Detector.`$serializer`,
                                previousValue = index51
                            )
                            // Position 48 sets 65536, which is 1 shl 16.
                            index2 = index2 or 65536
                        }

                        49 -> {
                            index52 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 49,
                                deserializer = ElectronicFenceDetector.`$serializer`,
                                previousValue = index52
                            )
                            index2 = index2 or 131072
                        }

                        50 -> {
                            index53 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 50,
                                deserializer = CompositeDetectorDTO.`$serializer`,
                                previousValue = index53
                            )
                            index2 = index2 or 262144
                        }

                        51 -> {
                            index54 = compositeDecoder.decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 51,
                                deserializer = StringSerializer,
                                previousValue = index54
                            )
                            // Position 51 sets 524288, which is 1 shl 19, the highest bit the
                            // second mask uses.
                            index2 = index2 or 524288
                        }

                        else -> throw UnknownFieldException(elementIndex)
                    }
                }
            }
            // Closes the structure opened by beginStructure. It runs after both branches and
            // before the object is built, but only if no read above threw.
            compositeDecoder.endStructure(descriptor = descriptor)
            // Passes the first mask, the second mask and then the 52 values in position order,
            // with serializationConstructorMarker as null. The argument order must match the
            // constructor's parameter order exactly. Many neighbouring parameters share a type,
            // such as the run of String? values, so a swapped pair would still compile.
            return ZoneBasicStatus(
                index,
                index2,
                index3,
                index4,
                index5,
                index6,
                index7,
                index8,
                index9,
                index10,
                index11,
                index12,
                index13,
                index14,
                index15,
                index16,
                index17,
                index18,
                index19,
                index20,
                index21,
                index22,
                index23,
                index24,
                index25,
                index26,
                index27,
                index28,
                index29,
                index30,
                index31,
                index32,
                index33,
                index34,
                index35,
                index36,
                index37,
                index38,
                index39,
                index40,
                index41,
                index42,
                index43,
                index44,
                index45,
                index46,
                index47,
                index48,
                index49,
                index50,
                index51,
                index52,
                index53,
                index54,

                serializationConstructorMarker = null
            )
        }
    }
}
