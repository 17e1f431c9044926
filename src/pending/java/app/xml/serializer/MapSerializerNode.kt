/*
 * Describes a map in the XML serial tree as an element whose transparency, name and key and value
 * encoders are computed lazily. Initializer objects compute them from the codec config, the
 * serializer parent and this node. PUBLICATION mode lets concurrent first reads run an initializer
 * more than once, but all readers see the one stored result. appendTo, equals and hashCode read
 * all four values, so calling them forces every initializer to run.
 */
package app.xml.serializer

import nl.adaptivity.xmlutil.serialization.XML.XmlCodecConfig
import ezpm.serial.ValueSerializer
import javax.xml.namespace.QName
import nl.adaptivity.xmlutil.serialization.OutputKind
import nl.adaptivity.xmlutil.serialization.structure.TypePreserveSpace

internal class MapSerializerNode(
    codecConfig: XmlCodecConfig,
    serializerParent: SerialNode,
    tagParent: SerialNode,
    preserveSpace: TypePreserveSpace
) : PreservingSerialNode(codecConfig, serializerParent, tagParent, preserveSpace) {

    /**
     * Transparency and name use the same initializer class, told apart only by argument order; the
     * accessors below cast the results to Boolean and QName.
     */
    val isTransparentLazy: Lazy<Any> =
        lazy(LazyThreadSafetyMode.PUBLICATION, MapSettingInitializer(codecConfig, serializerParent, this))
    val nameLazy: Lazy<Any> =
        lazy(LazyThreadSafetyMode.PUBLICATION, MapSettingInitializer(this, codecConfig, serializerParent))
    /**
     * The final argument picks the entry side: 0 builds the key encoder and 1 the value encoder.
     */
    val keySerializerLazy: Lazy<Any> =
        lazy(LazyThreadSafetyMode.PUBLICATION, MapEntryDescriptorInitializer(codecConfig, serializerParent, this, tagParent, 0))
    val valueSerializerLazy: Lazy<Any> =
        lazy(LazyThreadSafetyMode.PUBLICATION, MapEntryDescriptorInitializer(codecConfig, serializerParent, this, tagParent, 1))

    override val outputKind: OutputKind
        get() = OutputKind.Element

    override val isTextual: Boolean
        get() = false

    fun isTransparent(): Boolean = isTransparentLazy.value as Boolean
    fun getName(): QName = nameLazy.value as QName

    fun getValueSerializer(): ElementEncoder = valueSerializerLazy.value as ElementEncoder

    /**
     * Only the parity of index matters; for example, index 4 gives the key encoder and index 5 the
     * value encoder.
     */
    override fun getSerializer(index: Int): ElementEncoder =
        if (index % 2 == 0) keySerializerLazy.value as ElementEncoder else getValueSerializer()

    /**
     * Writes, for example, name: TransparentMap<key, value>, with both encoders printed four
     * columns deeper than this node.
     */
    override fun appendTo(builder: StringBuilder, indent: Int, seen: LinkedHashSet<ValueSerializer<*>>) {
        builder.append(typeQName.toString())
            .append(if (isTransparent()) ": TransparentMap<" else ": ExplicitMap<")
        getSerializer(0).appendTo(builder, indent +4, seen)
        builder.append(", ")
        getSerializer(1).appendTo(builder, indent +4, seen)
        builder.append('>')
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The superclass comparison runs before any of this node's lazy values are forced.
        if (!super.equals(other)) return false
        other as MapSerializerNode
        if (isTransparent() != other.isTransparent()) return false
        if (getName() != other.getName()) return false
        if (keySerializerLazy.value != other.keySerializerLazy.value) return false
        if (getValueSerializer() != other.getValueSerializer()) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + isTransparent().hashCode()
        result = 31 * result + getName().hashCode()
        result = 31 * result + keySerializerLazy.value.hashCode()
        result = 31 * result + getValueSerializer().hashCode()
        return result
    }
}
