/*
 * Describes a serial node built from an element's type descriptor, use-name info, a non-null
 * namespace scope and an optional element serializer, which it exposes as serializer. withParent
 * finds a new parent type descriptor through the codec config from the passed serializer's
 * descriptor. It falls back to the current descriptor, and the new node stores the passed
 * serializer, so passing null yields a node with no serializer.
 */
package app.xml.serializer

import nl.adaptivity.xmlutil.serialization.XmlSerializationPolicy.DeclaredNameInfo
import ezpm.dispatch21.XmlCodecConfig
import ezpm.serial.ValueSerializer
import app.xml.NamespaceScope
import nl.adaptivity.xmlutil.serialization.OutputKind

internal class ElementTypeInfo(
    val elementTypeDescriptor: TypeDescriptor,
    val elementUseNameInfo: DeclaredNameInfo,
    private val namespace: NamespaceScope,
    val elementSerializer: ValueSerializer<*>?
) : SerialNode {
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
        get() = elementSerializer

    override fun withParent(config: XmlCodecConfig, descriptor: ValueSerializer<*>?): SerialNode {
        val namespace = namespace
        val newParent: TypeDescriptor =
            descriptor?.let { config.findTypeDescriptor(namespace, it.descriptor) } ?: elementTypeDescriptor

        // The new node keeps the passed serializer rather than this node's own one.
        return ElementTypeInfo(newParent, elementUseNameInfo, namespace, descriptor)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other has a null class, which never equals this class, so null returns false
        // here.
        if (javaClass != other?.javaClass) return false
        other as ElementTypeInfo
        if (elementTypeDescriptor != other.elementTypeDescriptor) return false
        if (elementUseNameInfo != other.elementUseNameInfo) return false
        if (namespace != other.namespace) return false
        if (elementSerializer != other.elementSerializer) return false
        return true
    }

    override fun hashCode(): Int {
        var result: Int = elementTypeDescriptor.hashCode()
        result = 31 * result + elementUseNameInfo.hashCode()
        result = 31 * result + namespace.hashCode()
        // descriptor is always null here, so this term adds 0; the remaining terms hash the same
        // fields that equals compares.
        result = 31 * result + (descriptor?.hashCode() ?: 0)
        result = 31 * result + (elementSerializer?.hashCode() ?: 0)
        return result
    }
}
