/*
 * Describes a serial node that carries only an element's type descriptor, its use-name info and a
 * namespace scope; it has no encoder, child values, output kind or serializer. A null namespace is
 * replaced by NameStyle.DEFAULT_NAMESPACE when the node is built. withParent builds a replacement
 * node, looking up the parent type descriptor through the codec config from the given serializer's
 * descriptor. It keeps the current descriptor when no serializer is given or the lookup finds
 * nothing.
 */
package app.xml.serializer

import nl.adaptivity.xmlutil.serialization.XmlSerializationPolicy.DeclaredNameInfo
import ezpm.dispatch21.XmlCodecConfig
import ezpm.serial.ValueSerializer
import app.xml.NamespaceScope
import nl.adaptivity.xmlutil.serialization.OutputKind

internal class ElementInfo(
    namespace: NamespaceScope?,
    val elementTypeDescriptor: TypeDescriptor,
    val elementUseNameInfo: DeclaredNameInfo,
    flags: Int
) : SerialNode {
    // Bit 3 of the flags marks the default value, which leaves this flag unset
    val optional: Boolean = (flags and 8) == 0

    private val namespace: NamespaceScope = namespace ?: NameStyle.DEFAULT_NAMESPACE

    override val parentNode: TypeDescriptor
        get() = elementTypeDescriptor

    override val descriptor: ElementEncoder?
        get() = null

    override val collectionValues: Collection<SerialNode>
        get() = emptyList()

    override val outputKind: OutputKind?
        get() = null

    override fun getNamespace(): NamespaceScope = namespace

    override val serialValue: DeclaredNameInfo
        get() = elementUseNameInfo
    override val serializer: ValueSerializer<*>?
        get() = null

    override fun withParent(config: XmlCodecConfig, descriptor: ValueSerializer<*>?): SerialNode {
        val namespace = namespace
        val newParent: TypeDescriptor =
            descriptor?.let { config.findTypeDescriptor(namespace, it.descriptor) } ?: elementTypeDescriptor

        // Flags 56 have bit 3 set, so the new node is never optional, whatever this node's own
        // flag was.
        return ElementInfo(namespace, newParent, elementUseNameInfo, 56)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as ElementInfo

        if (elementTypeDescriptor != other.elementTypeDescriptor) return false
        if (elementUseNameInfo != other.elementUseNameInfo) return false
        if (optional != other.optional) return false
        if (descriptor != other.descriptor) return false

        return true
    }

    /**
     * The serializer term is always null here and adds 0, so it matches equals, which leaves
     * serializer out.
     */
    override fun hashCode(): Int {
        var result: Int = elementTypeDescriptor.hashCode()
        result = 31 * result + elementUseNameInfo.hashCode()
        result = 31 * result + optional.hashCode()
        result = 31 * result + (descriptor?.hashCode() ?: 0)
        result = 31 * result + (serializer?.hashCode() ?: 0)
        return result
    }
}
