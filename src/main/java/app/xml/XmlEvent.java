/*
 * Base for XML events that holds a location, which may be null, while each subclass reports its
 * own EventType.
 */
package app.xml;

import nl.adaptivity.xmlutil.EventType;

public abstract class XmlEvent {
   public final LocationInfo value;

   public XmlEvent(LocationInfo value) {
      this.value = value;
      if (value != null) {
         value.toString();
      }

   }

   public abstract EventType getEventType();
}
