/*
 * Maps EventType ordinals to switch case numbers: START_ELEMENT to 1 and every other constant to
 * 0.
 */
package app.serial.document;

import nl.adaptivity.xmlutil.EventType;

public abstract class XmlEventTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[EventType.values().length];
        try {
            mapping[EventType.START_ELEMENT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
