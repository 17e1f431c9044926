package ezpm.parser;

import nl.adaptivity.xmlutil.EventType;

/** Ordinal lookup table for switches over {@link EventType}. */
public abstract class StartEventMap {
  /**
   * Indexed by ordinal: START_ELEMENT maps to 1, every other event to 0.
   */
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] mapping = new int[EventType.values().length];
    // A constant missing at runtime leaves its slot 0 instead of failing class init.
    try {
      mapping[EventType.START_ELEMENT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = mapping;
  }
}
