/*
 * Lookup table indexed by EventType ordinal: START_ELEMENT is 1, IGNORABLE_WHITESPACE 2, TEXT 3
 * and CDSECT 4, and every other event type is left at 0.
 */
package app.xml;

import nl.adaptivity.xmlutil.EventType;

public abstract class TextEventMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[EventType.values().length];
      // A constant absent at run time is skipped, so the other entries still load.
      try {
         mapping[EventType.START_ELEMENT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[EventType.IGNORABLE_WHITESPACE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[EventType.TEXT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[EventType.CDSECT.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      $EnumSwitchMapping$0 = mapping;
   }
}
