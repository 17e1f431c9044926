/*
 * Lookup table indexed by EventType ordinal that gives each of twelve event types its own case
 * number from 1 to 12, so code switching over the stored int can branch on event type; for
 * example, mapping[EventType.TEXT.ordinal()] is 9.
 */
package app.xml;

import nl.adaptivity.xmlutil.EventType;

public abstract class EventTypeMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      // Sized from values() so every ordinal is a valid index; any constant not assigned below
      // keeps 0.
      int[] mapping = new int[EventType.values().length];
      // Each assignment sits in its own try, so a constant missing from the enum at run time
      // leaves only its own slot at 0 instead of failing class initialisation.
      try {
         mapping[EventType.START_DOCUMENT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[EventType.PROCESSING_INSTRUCTION.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[EventType.DOCDECL.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[EventType.END_DOCUMENT.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[EventType.IGNORABLE_WHITESPACE.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[EventType.START_ELEMENT.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[EventType.END_ELEMENT.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[EventType.COMMENT.ordinal()] = 8;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[EventType.TEXT.ordinal()] = 9;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[EventType.ATTRIBUTE.ordinal()] = 10;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[EventType.CDSECT.ordinal()] = 11;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[EventType.ENTITY_REF.ordinal()] = 12;
      } catch (NoSuchFieldError e) {
      }
      $EnumSwitchMapping$0 = mapping;
   }
}
