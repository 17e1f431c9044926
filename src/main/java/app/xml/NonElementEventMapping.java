/*
 * Lookup table indexed by EventType ordinal that numbers ten event types 1 to 10 in the order
 * assigned below, from PROCESSING_INSTRUCTION as 1 to DOCDECL as 10.
 */
package app.xml;

import nl.adaptivity.xmlutil.EventType;

public abstract class NonElementEventMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      // Unassigned ordinals keep 0, so END_ELEMENT and ATTRIBUTE read 0 because they get no entry
      // here. A constant missing at run time also reads 0, since its NoSuchFieldError is caught
      // and the remaining entries still load.
      int[] mapping = new int[EventType.values().length];
      try {
         mapping[EventType.PROCESSING_INSTRUCTION.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[EventType.COMMENT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[EventType.IGNORABLE_WHITESPACE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[EventType.ENTITY_REF.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[EventType.TEXT.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[EventType.CDSECT.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[EventType.START_ELEMENT.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[EventType.START_DOCUMENT.ordinal()] = 8;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[EventType.END_DOCUMENT.ordinal()] = 9;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[EventType.DOCDECL.ordinal()] = 10;
      } catch (NoSuchFieldError e) {
      }
      $EnumSwitchMapping$0 = mapping;
   }
}
