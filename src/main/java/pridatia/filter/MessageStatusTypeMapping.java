/*
 * Builds a table, indexed by MessageStatusType ordinal, that maps four status constants to case
 * numbers 1 to 4 so a switch can branch on a status; every other constant keeps the default 0.
 */
package pridatia.filter;

import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageStatusType;

/**
 * Switch mapping from MessageStatusType ordinals to case indexes.
 */
public abstract class MessageStatusTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized from the runtime enum, so every ordinal is a valid index. A constant
        // absent at run time raises NoSuchFieldError, which is swallowed and leaves its slot at 0.
        int[] mapping = new int[MessageStatusType.values().length];
        try {
            mapping[MessageStatusType.UNPROCESSED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageStatusType.FIXED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageStatusType.TO_BE_CHECKED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageStatusType.FALSE_ALARM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
