/*
 * Builds a lookup from SubStatusEnum ordinal to case number: stay 1, away 2, disarm 3, arming 4.
 * Every other ordinal stays 0.
 */
package app.axiom.subdevice;

import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum;

public abstract class StayAwayMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[SubStatusEnum.values().length];
        // If a constant is missing from the enum at run time, NoSuchFieldError is thrown and
        // swallowed, and that entry stays 0.
        try {
            mapping[SubStatusEnum.stay.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SubStatusEnum.away.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SubStatusEnum.disarm.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SubStatusEnum.arming.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
