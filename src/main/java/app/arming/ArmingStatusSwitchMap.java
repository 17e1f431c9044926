/*
 * Builds a table from each ArmingStatus ordinal to a case number from 1 to 5, so code can branch
 * on an ArmingStatus by indexing an int array with its ordinal.
 */
package app.arming;

import hik.business.os.convergence.feature.device.arming.vo.ArmingStatus;

public abstract class ArmingStatusSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized to the enum's constant count at run time; the slot of any constant not listed
        // below stays 0.
        int[] mapping = new int[ArmingStatus.values().length];
        // Each assignment is guarded on its own, so a constant missing at run time throws
        // NoSuchFieldError, is skipped, and leaves its slot at 0 while the remaining entries still
        // fill.
        try {
            mapping[ArmingStatus.STATUS_NO_OP.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[ArmingStatus.STATUS_ARMING_COMPLETED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            mapping[ArmingStatus.STATUS_DISARMING_COMPLETED.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            mapping[ArmingStatus.STATUS_DISARMING.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            mapping[ArmingStatus.STATUS_ARMING.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
