/*
 * Builds a lookup table once, when the class initializes. The table is indexed by
 * RegisterModeDevTypeEnum ordinal and holds 1 to 6 for six device types and 0 for every other
 * constant.
 */
package app.register;

import com.hikvision.hikconnect.axiom2.constant.RegisterModeDevTypeEnum;

// Maps RegisterModeDevTypeEnum ordinals to switch branch indices
public abstract class RegisterDevTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized from the enum present at run time, so every ordinal is a valid index;
        // for example, the WirelessSiren slot holds 2 whatever its ordinal is.
        int[] is = new int[RegisterModeDevTypeEnum.values().length];
        // Each NoSuchFieldError catch lets a constant that is missing from the run-time enum leave
        // its slot at 0 instead of failing class initialization.
        try {
            is[RegisterModeDevTypeEnum.DetectorDev.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[RegisterModeDevTypeEnum.WirelessSiren.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[RegisterModeDevTypeEnum.WirelessRepeater.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[RegisterModeDevTypeEnum.WirelessOutputModule.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[RegisterModeDevTypeEnum.WirelessKeypad.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[RegisterModeDevTypeEnum.WirelessRemoteCtrl.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
