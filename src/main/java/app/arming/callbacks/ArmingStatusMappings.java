/*
 * Builds a table once, at class load, indexed by ArmingStatus ordinal, giving each of five known
 * constants a case number from 1 to 5 that switch statements look up.
 */
package app.arming.callbacks;

import hik.business.os.convergence.feature.device.arming.vo.ArmingStatus;

// Maps ArmingStatus ordinals to switch case labels.
public abstract class ArmingStatusMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by the enum as loaded, so any constant not assigned below keeps 0, which matches
        // no case label.
        int[] mapping = new int[ArmingStatus.values().length];
        // Each entry is guarded on its own, so a constant missing at run time raises
        // NoSuchFieldError only for its slot and the others are still filled.
        try {
            mapping[ArmingStatus.STATUS_ARMING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[ArmingStatus.STATUS_DISARMING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[ArmingStatus.STATUS_NO_OP.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[ArmingStatus.STATUS_DISARMING_COMPLETED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[ArmingStatus.STATUS_ARMING_COMPLETED.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
