/*
 * Holds the same eight ExtDevType-to-number assignments as ExtDevTypeMapping, but in its own array
 * built at class load, so neither table's contents depend on the other; unlisted constants read 0.
 */
package ezpm.subsystem;

import com.hikvision.hikconnect.axiom2.constant.ExtDevType;

public abstract class ExtDevTypeMappingAlt {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // One slot per constant of the loaded enum, all starting at 0.
        int[] mapping = new int[ExtDevType.values().length];
        // If this constant is missing at run time, the caught NoSuchFieldError leaves the slot 0
        // and filling continues.
        try {
            mapping[ExtDevType.Detector.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ExtDevType.KeyPad.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ExtDevType.CardReader.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ExtDevType.Siren.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ExtDevType.Output.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ExtDevType.OutputModule.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ExtDevType.IPCZone.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ExtDevType.Transmitter.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
