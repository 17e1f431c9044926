/*
 * Builds, at class load, a table giving each listed ExtDevType constant a case number from 1 to 8,
 * stored at that constant's ordinal and published through a public static field; unlisted
 * constants read 0.
 */
package ezpm.subsystem;

import com.hikvision.hikconnect.axiom2.constant.ExtDevType;

public abstract class ExtDevTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by the enum's constant count at run time, so indexing by any ordinal() stays in
        // bounds.
        int[] mapping = new int[ExtDevType.values().length];
        // A constant absent from the loaded enum throws NoSuchFieldError here, which is caught,
        // leaving its slot 0 without stopping later entries.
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
