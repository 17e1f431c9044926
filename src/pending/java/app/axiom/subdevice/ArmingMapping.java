/*
 * Builds a lookup from SubStatusEnum ordinal to case number: arming 1, disarm 2, away 3, stay 4,
 * allArmed 5, partiallyArmed 6. Unmapped ordinals stay 0.
 */
package app.axiom.subdevice;

import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum;

/**
 * These numbers differ from the stay/away table, where stay is 1 and not 4, so the two arrays
 * cannot be swapped.
 */
public abstract class ArmingMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[SubStatusEnum.values().length];
        try {
            mapping[SubStatusEnum.arming.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SubStatusEnum.disarm.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SubStatusEnum.away.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SubStatusEnum.stay.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SubStatusEnum.allArmed.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SubStatusEnum.partiallyArmed.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
