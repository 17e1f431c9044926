package app.xml

import nl.adaptivity.xmlutil.EventType

/**
 * Record a start element event.
 *
 * @property attributes The attributes of the event.
 */
class StartElementEvent(
    location: LocationInfo?,
    namespaceUri: String,
    localName: String,
    prefix: String,
    val attributes: Array<out Attribute>,
    parentNamespaceContext: NamespaceContext,
    namespaceDecls: List<NamespaceScope>,
) : NamespacedEvent(location, namespaceUri, localName, prefix) {
    override val eventType: EventType
        get() = EventType.START_ELEMENT

    init {
        // The declarations are wrapped into a context that is not kept.
        NamespaceContext2(namespaceDecls)
    }

    /**
     * Same header as NamespacedEvent, then each attribute on its own line, indented four spaces.
     */
    override fun toString(): String = buildString {
        append(eventType).append(" - {").append(namespaceUri).append("}")
            .append(prefix).append(':').append(localName).append(" (").append(value ?: "").append(')')
        // With no attributes the prefix is empty, so nothing follows the closing parenthesis.
        attributes.joinTo(buffer = this, separator = "\n    ", prefix = if (attributes.isNotEmpty()) "\n    " else "") { attr: Attribute ->
            attr.toString()
        }
    }
}
