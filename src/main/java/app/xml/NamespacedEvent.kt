/*
 * Base for XML events named by namespace URI, prefix and local name; toString prints the event
 * type, then {uri}prefix:local, then the event value in parentheses, with an empty string when the
 * value is null.
 */
package app.xml

import app.helpers.CommonHelpers

/**
 * Event with a namespace-qualified name.
 */
abstract class NamespacedEvent(
    location: LocationInfo?,
    val namespaceUri: String,
    val localName: String,
    val prefix: String,
) : XmlEvent(location) {

    override fun toString(): String {
        val builder = StringBuilder().append(eventType).append(" - {").append(namespaceUri).append("}")
            .append(prefix).append(':').append(localName).append(" (")
        return CommonHelpers.appendObjectAndChar(builder, value ?: "", ')')
    }
}
