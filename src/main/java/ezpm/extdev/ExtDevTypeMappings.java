/*
 * Builds one table at class load, indexed by ExtDevType ordinal, that gives switch case numbers 1
 * to 8 from Detector through Transmitter in the listed order. Constants that are not listed keep
 * 0.
 */
package ezpm.extdev;

import com.hikvision.hikconnect.axiom2.constant.ExtDevType;

/**
 * Ordinal lookup table used by switches over {@link ExtDevType}.
 */
public abstract class ExtDevTypeMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized to values().length so every ordinal is in range; for example, Siren's slot gets 4.
        int[] mapping = new int[ExtDevType.values().length];
        // Each store has its own try block, so a constant missing at run time (NoSuchFieldError)
        // leaves only that slot 0 without failing class load.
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
