/*
 * When the class is initialized, builds a table indexed by ExtDevType ordinal that holds case
 * numbers 1 to 6 for six constants. Any other constant's slot keeps the default 0.
 */
package ezpm.armprocess;

import com.hikvision.hikconnect.axiom2.constant.ExtDevType;

/**
 * Maps {@link ExtDevType} ordinals to the case numbers used by switches over the enum.
 */
public abstract class ExtDevTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ExtDevType.values().length];
        // Each assignment has its own try, so a NoSuchFieldError for one constant skips only that
        // entry and the rest of the table is still filled.
        try {
            mapping[ExtDevType.Detector.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[ExtDevType.RemoteControl.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[ExtDevType.CardReader.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[ExtDevType.Repeater.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[ExtDevType.KeyPad.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[ExtDevType.Siren.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
