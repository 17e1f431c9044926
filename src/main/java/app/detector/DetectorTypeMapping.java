/*
 * Builds, once at class load, a table from each DetectorType ordinal to a case number from 1 to
 * 25, for switch statements over that enum. Each constant is set in its own try block. A constant
 * missing at run time throws NoSuchFieldError, which leaves only its own slot at 0 while the rest
 * are still filled. Ordinals of types not listed here also keep 0.
 */
package app.detector;

import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType;

// Maps DetectorType ordinals to case numbers for switches over the enum.
public abstract class DetectorTypeMapping {
    /**
     * Indexed by ordinal(); e.g. if GLASS_BREAK_DETECTOR had ordinal 7, entry 7 would hold 16.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from values() at load time, so every ordinal of the enum as loaded is a valid
        // index.
        int[] mapping = new int[DetectorType.values().length];
        // Case numbers follow the order of these blocks, counting up from 1.
        try {
            mapping[DetectorType.WIRELESS_180_PANORAMIC_DETECTOR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.WIRELESS_OUTDOOR_DETECTOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.PANIC_BUTTON.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.PIRCAM_DETECTOR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.DOUBLE_PIRCAM_DETECTOR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.MAGNETIC_CONTACT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.WIRELESS_EXTERNAL_MAGNET_DETECTOR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.SLIM_MAGNETIC_CONTACT_DETECTOR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.PASSIVE_INFRARED_DETECTOR.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.WIRELESS_PIR_CEILING_DETECTOR.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.WIRELESS_DOUBLE_PIR_DETECTOR.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.CURTAIN_INFRARED_DETECTOR.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.WIRELESS_DTAM_CURTAIN_DETECTOR.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.WIRELESS_PIR_CURTAIN_DETECTOR.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.INDOOR_DUAL_TECHNOLOGY_DETECTOR_DETECTOR.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.GLASS_BREAK_DETECTOR.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.MAGNET_SHOCK_DETECTOR.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.WIRELESS_MAGNET_SHOCK_DETECTOR.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.WATER_LEAK_DETECTOR.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.WIRELESS_SMOKE_DETECTOR.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.WIRELESS_GLASS_BREAK_DETECTOR.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.WIRELESS_TEMPERATURE_HUMIDITY_DETECTOR.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.WIRELESS_HEAT_DETECTOR.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.WIRELESS_CO_DETECTOR.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DetectorType.TRANSMITTER_DETECTOR.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        // Assigned only after all blocks have run, so the field is never seen half filled.
        $EnumSwitchMapping$0 = mapping;
    }
}
