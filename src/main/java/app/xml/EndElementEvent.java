/*
 * End-of-element XML event that passes a location and three strings to NamespacedEvent and always
 * reports END_ELEMENT as its type.
 */
package app.xml;

import nl.adaptivity.xmlutil.EventType;

public final class EndElementEvent extends NamespacedEvent {
   public EndElementEvent(LocationInfo location, String first, String second, String third) {
      super(location, first, second, third);
   }

   @Override
   public final EventType getEventType() {
      return EventType.END_ELEMENT;
   }
}
