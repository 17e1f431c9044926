/*
 * Builds a table indexed by EventType ordinal in which COMMENT maps to 1 and every other constant
 * stays 0, so event types can be switched on by integer.
 */
package app.xml2;

import nl.adaptivity.xmlutil.EventType;

/**
 * Maps event types to switch cases.
 */
public abstract class EventTypeSwitchMap {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[EventType.values().length];
        try {
            // The catch lets class setup finish, with COMMENT left at 0, if that constant is
            // absent at run time.
            mapping[EventType.COMMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
