/*
 * Builds an array indexed by EventType ordinal that maps START_ELEMENT to 1, END_ELEMENT to 2 and
 * every other event to 0. A NoSuchFieldError for either constant is swallowed, which leaves that
 * slot at 0.
 */
package ezpm.parser;

import nl.adaptivity.xmlutil.EventType;

/** Ordinal lookup table for switches over {@link EventType}. */
public abstract class ElementEventMap {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] mapping = new int[EventType.values().length];
    try {
      mapping[EventType.START_ELEMENT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[EventType.END_ELEMENT.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = mapping;
  }
}
