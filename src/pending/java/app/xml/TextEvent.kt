package app.xml

import app.helpers.CommonHelpers
import nl.adaptivity.xmlutil.EventType

/**
 * Event recording a package of XML data.
 *
 * @property textEventType The event type.
 * @property text The text value of the event.
 */
open class TextEvent(
    location: LocationInfo?,
    val textEventType: EventType,
    val text: String,
) : XmlEvent(location) {

    final override val eventType: EventType
        get() = throw NullPointerException()

    /**
     * Write the text event to [writer].
     *
     * @param writer The output sink.
     */
    open fun writeTo(writer: XmlEventSink) {
        // Dispatch goes through textEventType, so the stored type decides how the event is
        // written.
        textEventType.writeEvent(writer, this)
    }

    /**
     * Format is "<textEventType> - "text" (value)". A null value gives "()".
     */
    override fun toString(): String {
        val builder = StringBuilder().append(textEventType).append(" - \"").append(text).append("\" (")
        return CommonHelpers.appendObjectAndChar(builder, value ?: "", ')')
    }
}
