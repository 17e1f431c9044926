/*
 * Lookup table indexed by EventType ordinal that gives START_ELEMENT 1 and END_ELEMENT 2, while
 * every other event type reads 0, the array's default.
 */
package app.xml;

import nl.adaptivity.xmlutil.EventType;

public abstract class ElementEventMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[EventType.values().length];
      try {
         mapping[EventType.START_ELEMENT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[EventType.END_ELEMENT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $EnumSwitchMapping$0 = mapping;
   }
}
