/*
 * Builds, once when the class is set up, a table indexed by MessageStatusType ordinal in which
 * TO_BE_CHECKED gives 1, FALSE_ALARM gives 2 and every other constant, FIXED included, gives 0.
 */
package pridatia.filter;

import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageStatusType;

public abstract class MessageStatusSwitchMap {
    // Maps MessageStatusType ordinals to switch case indices.
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[MessageStatusType.values().length];
        // Each entry has its own try, so a constant missing at run time leaves only its own slot
        // at 0.
        try {
            mapping[MessageStatusType.TO_BE_CHECKED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageStatusType.FALSE_ALARM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
