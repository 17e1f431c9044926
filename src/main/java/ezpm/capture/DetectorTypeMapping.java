/*
 * Builds, once at class load, a lookup table that turns each listed DetectorType constant into a
 * fixed case number from 1 to 31. The static initializer sizes an int array by the enum's constant
 * count and writes one number per constant at that constant's ordinal. It then publishes the array
 * through a public static field. Code branching on a DetectorType can index this table with
 * ordinal() and branch on these stable integers instead of on ordinals, which shift whenever enum
 * constants are reordered.
 */
package ezpm.capture;

import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType;

/**
 * Abstract and holding only static state, so the table is reached through the class rather than
 * through an instance.
 */
public abstract class DetectorTypeMapping {
    /**
     * Indexed by DetectorType.ordinal(), each entry holds that constant's case number, or 0 for a
     * constant not listed below. For example, if MAGNETIC_CONTACT had ordinal 4, entry 4 would
     * hold 1, while every unlisted constant reads 0.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from values().length at run time, so every constant of the loaded enum gets a
        // slot, including constants not named here; those slots keep Java's default of 0.
        int[] mapping = new int[DetectorType.values().length];
        // Each assignment sits in its own try block: if the loaded enum lacks this constant,
        // resolving it throws NoSuchFieldError, which is swallowed so that this slot stays 0 and
        // the remaining entries are still filled.
        try {
            mapping[DetectorType.MAGNETIC_CONTACT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.SLIM_MAGNETIC_CONTACT_DETECTOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.WIRELESS_EXTERNAL_MAGNET_DETECTOR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.GLASS_BREAK_DETECTOR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.WIRELESS_GLASS_BREAK_DETECTOR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.WATER_LEAK_DETECTOR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.WATER_DETECTOR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.CURTAIN_INFRARED_DETECTOR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.WIRELESS_PIR_CURTAIN_DETECTOR.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.WIRELESS_DTAM_CURTAIN_DETECTOR.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.WIRELESS_TEMPERATURE_HUMIDITY_DETECTOR.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.HUMIDITY_DETECTOR.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.TEMPERATURE_DETECTOR.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.WIRELESS_PIR_CEILING_DETECTOR.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.PIRCAM_DETECTOR.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.DOUBLE_PIRCAM_DETECTOR.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.PANIC_BUTTON.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.WIRELESS_SMOKE_DETECTOR.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.WIRELESS_HEAT_DETECTOR.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.WIRELESS_CO_DETECTOR.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.SMOKE_DETECTOR.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.COMBUSTIBLE_GAS_DETECTOR.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.DUAL_TECHNOLOGY_PIR_DETECTOR.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.ACTIVE_INFRARED_DETECTOR.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.PASSIVE_INFRARED_DETECTOR.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.WIRELESS_OUTDOOR_DETECTOR.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.INDOOR_DUAL_TECHNOLOGY_DETECTOR_DETECTOR.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.WIRELESS_180_PANORAMIC_DETECTOR.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.WIRELESS_DOUBLE_PIR_DETECTOR.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.TRIPLE_TECHNOLOGY_PIR_DETECTOR.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.VIBRATION_DETECTOR.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        // Assigned only after every entry is written, so readers of the field, which wait for
        // class initialization to finish, see the complete table.
        $EnumSwitchMapping$0 = mapping;
    }
}
