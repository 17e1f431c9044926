/*
 * Wraps an XML event reader so callers see only the element at the delegate's current position and
 * what it contains, with depths rebased to that element. Nearly every query is forwarded
 * unchanged. The wrapper adds a started flag and a startDepth fixed in init. The first next()
 * replays the delegate's current event instead of advancing. Later calls advance the delegate
 * until hasNext() detects the end of the subtree. close() drains the remaining events so the
 * delegate is left at the subdocument's end.
 */
package ezpm.parser

import app.xml.LocationInfo
import app.xml.NamespaceContext2
import app.xml.TypedXmlEvent
import javax.xml.namespace.QName
import nl.adaptivity.xmlutil.EventType

/**
 * Reader that exposes only the subtree of [delegate] starting at its current position.
 */
class SubDocumentReader(
    delegate: XmlStreamReader,
    val includeRoot: Boolean
) : TypedXmlEvent {
    val delegate: TypedXmlEvent = delegate
    val startDepth: Int
    /**
     * Stays false until the first next(). Before then hasNext() is true and next() does not move
     * the delegate.
     */
    var started = false

    init {
        // Depth of the delegate at which the subdocument ends; -1 when there is nothing to read.
        if (delegate.getEventType() == EventType.START_ELEMENT) {
            // With the delegate on a START_ELEMENT at depth 3, including the root gives startDepth
            // 2, so that element reports depth 1. Excluding it gives startDepth 3, so it reports
            // 0.
            startDepth = if (includeRoot) delegate.getDepth() - 1 else delegate.getDepth()
        } else {
            // When the reader is not on a start tag and the root is excluded, startDepth is -1.
            // hasNext() is then false after the first next(), and further next() calls throw.
            startDepth = if (includeRoot) delegate.getDepth() else -1
        }
    }

    override fun getAttributeLocalName(index: Int): String? {
        return delegate.getAttributeLocalName(index)
    }

    override fun getAttributeCount(): Int {
        return delegate.getAttributeCount()
    }

    override fun getAttributeName(index: Int): QName {
        throw NullPointerException()
    }

    override fun getAttributeNamespace(index: Int): String? {
        return delegate.getAttributeNamespace(index)
    }

    override fun getAttributePrefix(index: Int): String? {
        return delegate.getAttributePrefix(index)
    }

    override fun getAttributeValue(index: Int): String? {
        return delegate.getAttributeValue(index)
    }

    /**
     * Depth relative to the start of the subdocument.
     */
    override fun getDepth(): Int {
        return delegate.getDepth() - startDepth
    }

    override fun getVersion(): String? {
        return delegate.getVersion()
    }

    override fun getEncoding(): String? {
        return delegate.getEncoding()
    }

    override fun getEventType(): EventType {
        return delegate.getEventType()
    }

    override fun getEventType2(): EventType {
        // Before the first next(), this reports the same event as getEventType.
        return if (started) {
            delegate.getEventType2()
        } else {
            delegate.getEventType()
        }
    }

    override fun isStandalone(): Boolean? {
        return delegate.isStandalone()
    }

    override fun isWhitespace(): Boolean {
        return delegate.isWhitespace()
    }

    override fun getPrefix(): String? {
        return delegate.getPrefix()
    }

    override fun getName(): QName {
        return delegate.getName()
    }

    override fun getNamespaceContext(): NamespaceContext2? {
        return delegate.getNamespaceContext()
    }

    override fun getLocationInfo(): LocationInfo {
        return delegate.getLocationInfo()
    }

    override fun getText(): String? {
        return delegate.getText()
    }

    override fun getPublicId(): String? {
        return delegate.getPublicId()
    }

    override fun getSystemId(): String? {
        return delegate.getSystemId()
    }

    override fun getLocalName(): String? {
        return delegate.getLocalName()
    }

    override fun getNamespaceURI(): String? {
        return delegate.getNamespaceURI()
    }

    override fun getNamespaces(): List<*> {
        return delegate.getNamespaces()
    }

    override fun isEndOfRoot(): Boolean {
        // Reports false until next() has been called once.
        return started && delegate.isEndOfRoot()
    }

    override fun require(type: EventType, namespace: String?, name: String?) {
        delegate.require(type, namespace, name)
    }

    override fun getAttributeValue(nsUri: String?, localName: String): String? {
        return delegate.getAttributeValue(nsUri, localName)
    }

    override fun nextTag(): EventType {
        throw NullPointerException()
    }

    /**
     * The first call reports the delegate's current event; later calls advance the delegate.
     */
    override fun next(): EventType {
        if (started) {
            // Evaluated as startDepth < 0, or else depth at or above startDepth together with
            // hasNext() being false.
            if (startDepth < 0 || delegate.getDepth() <= startDepth && !hasNext()) {
                throw IllegalStateException("Reading beyond end of subdocument reader")
            }
            return delegate.next()
        } else {
            // started is set before returning, so the current event is replayed exactly once.
            started = true
            return delegate.getEventType()
        }
    }

    override fun skipTo(type: EventType, name: QName) {
        throw NullPointerException()
    }

    override fun hasNext(): Boolean {
        if (!started) {
            return true
        }
        if (startDepth < 0) {
            return false
        }
        // Reading ends on an END_ELEMENT at depth startDepth or shallower. With the root included,
        // the end tag is checked through getEventType2; without it, through getEventType.
        if (includeRoot) {
            return delegate.getDepth() > startDepth
                    || delegate.getEventType2() != EventType.END_ELEMENT
        } else {
            return delegate.getEventType() != EventType.END_ELEMENT
                    || delegate.getDepth() > startDepth
        }
    }

    /**
     * Skips the remaining events of the subdocument.
     */
    override fun close() {
        // Each next() advances the delegate, so the delegate is left on the subdocument's closing
        // event.
        while (hasNext()) {
            next()
        }
    }

}
