/*
 * Name holder that also reports which XML event type it is.
 */
package app.xml;

import nl.adaptivity.xmlutil.EventType;

public interface TypedXmlEvent extends XmlNameHolder {
   EventType getEventType();
}
