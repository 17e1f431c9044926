/*
 * Presents an XML qualified name as a serial descriptor with zero elements. It borrows the serial
 * name, kind and name lookup from the delegate, and sends each index accessor to delegate.fail().
 * Annotations always hold an XmlSerialDescriptorMarker. Equality and hashing use the delegate and
 * the qName together.
 */
package app.xml

import app.serialization.core.DelegateSerialDescriptor
import javax.xml.namespace.QName
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import nl.adaptivity.xmlutil.XmlSerialDescriptorMarker

public class BaseXmlSerialDescriptor(
    private val delegate: DelegateSerialDescriptor,
    override val qName: QName,
) : SerialDescriptor, QualifiedElement {

    override val serialName: String get() = delegate.serialName

    override val kind: SerialKind get() = delegate.kind

    /**
     * With no elements reported, index lookups hand off to delegate.fail() rather than returning
     * data.
     */
    override val elementsCount: Int get() = 0

    override val isInline: Boolean get() = false

    override val isNullable: Boolean get() = false

    /**
     * The QualifiedElement descriptor is this object itself.
     */
    override val descriptor: BaseXmlSerialDescriptor get() = this

    override fun getElementName(index: Int): String = delegate.fail()

    /**
     * Name lookup still goes to the delegate, although elementsCount is zero.
     */
    override fun getElementIndex(name: String): Int = delegate.getElementIndex(name)

    override fun isElementOptional(index: Int): Boolean = delegate.fail()

    override fun getElementAnnotations(index: Int): List<Annotation> = delegate.fail()

    override val annotations: List<Annotation>
        get() = listOf<Annotation>(XmlSerialDescriptorMarker()) + emptyList()

    // Negative indices resolve to this descriptor itself.
    override fun getElementDescriptor(index: Int): SerialDescriptor {
        if (index >= 0) delegate.fail()
        return this
    }

    override fun equals(other: Any?): Boolean =
        this === other || (other is BaseXmlSerialDescriptor &&
                delegate == other.delegate && qName == other.qName)

    /**
     * Hashes the same two fields that equals compares, so equal descriptors hash alike.
     */
    override fun hashCode(): Int = 31 * delegate.hashCode() + qName.hashCode()

    override fun toString(): String = "BaseXmlSerialDescriptor<$qName>($delegate)"
}
