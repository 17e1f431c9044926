/*
 * Maps a device model string and a numeric SDK type code to an integer device type
 * (resolveDeviceType) and an integer sub type (resolveSubType). Each resolver walks an ordered
 * chain of tests: an exact lookup in the shared deviceTypeByModel map, numeric code ranges, prefix
 * or substring matches on the model, and the model lists through helpers such as isDvrModel. The
 * first test that matches returns, and NONE or 0 comes back when none does. deviceTypeByModel
 * starts empty and is public and mutable, so the map-based tests only match once callers have
 * filled it.
 */
package ezpm.devices;

import hik.pm.business.hppfoundation.device.DeviceType;
import hik.pm.business.hppfoundation.device.SiteDeviceSubType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A utility class that assigns a specific device type to a given model.
 */
public abstract class DeviceModelRegistry {

    /**
     * Lookups use the exact model string. An entry of the type a check below asks for
     * short-circuits it before any prefix or range test runs.
     */
    public static final HashMap<String, DeviceType> deviceTypeByModel = new HashMap<>();
    public static final List<String> nvrModels = Arrays.asList(
            "iDS-7216HUHI-M2/S", "iDS-7208HUHI-M2/P", "iDS-7204HUHI-M1/P", "iDS-7216HUHI-M2/P",
            "iDS-7204HTHI-M1/S", "iDS-7204HTHI-M2/S", "iDS-7716NXI-I4/16P/X", "iDS-7716NXI-I4/X",
            "iDS-7732NXI-I4/16P/X", "iDS-7732NXI-I4/X", "iDS-9616NXI-I8/X", "iDS-9632NXI-I8/X",
            "DS-7608NI-I2", "DS-7616NI-I2", "DS-7632NI-I2", "DS-7608NI-I2/8P", "DS-7616NI-I2/16P",
            "DS-7632NI-I2/16P", "DS-7716NI-I4", "DS-7716NI-I4", "DS-7732NI-I4", "DS-7732NI-I4", "DS-7708NI-I4/8P",
            "DS-7716NI-I4/16P", "DS-7716NI-I4/16P", "DS-7732NI-I4/16P", "DS-7732NI-I4/16P", "DS-7732NI-I4/24P",
            "DS-9608NI-I8", "DS-9616NI-I8", "DS-9632NI-I8", "DS-9664NI-I8", "DS-9616NI-I16", "DS-9632NI-I16",
            "DS-7116HGHI-K1", "DS-7208HGHI-K1", "DS-7204HGHI-K1", "DS-7108HGHI-K1", "DS-7104HGHI-K1");
    /**
     * isDvrModel treats these entries as prefixes, not whole names: "DS-7104HGHI" also accepts
     * "DS-7104HGHI-K1", and the bare "DVR" entry accepts any model that begins with those three
     * letters.
     */
    public static final List<String> dvrModels = Arrays.asList(
            "DS-7104HGHI", "DS-7104HQHI", "DS-7104HUHI", "DS-7108HGHI", "DS-7108HQHI", "DS-7108HUHI",
            "DS-7116HGHI", "DS-7116HQHI", "DS-7204HGHI", "DS-7204HQHI", "DS-7204HTHI", "DS-7204HUHI",
            "DS-7604HUHI", "DS-7208HGHI", "DS-7208HQHI", "DS-7208HTHI", "DS-7208HUHI", "DS-7216HGHI",
            "DS-7216HQHI", "DS-7216HUHI", "DS-7616HUHI", "DS-7224HGHI", "DS-7224HQHI", "DS-7232HGHI",
            "DS-7232HQHI", "iDS-7204HQHI", "iDS-7204HUHI", "iDS-7208HQHI", "iDS-7208HUHI",
            "iDS-7216HQHI", "iDS-7208HTHI", "iDS-7216HUHI", "iDS-7204HTHI", "HWD-5104", "HWD-5104M",
            "HWD-5108", "HWD-5116", "HWD-5116M", "HWD-5116MH-G2", "HWD-5216MH-G2", "HWD-5224MH-G2",
            "HWD-5232MH-G2", "HWD-6104MH-G2", "HWD-6116MH-G2", "HWD-6216MH-G2", "HWD-6224MH-G2",
            "HWD-6232MH-G2", "HWD-7104MH-G2", "HWD-7216MH-G2", "DVR-104G-F1", "DVR-108G-F1", "DVR-116G-F1",
            "DVR-116G-K1", "DVR-204G-F1", "DVR-208G-F1", "DVR-216G-F1", "DVR-216G-K1", "DVR-216G-K2",
            "DVR-224G-K2", "DVR-232G-K2", "DVR-204Q-F1", "DVR-204Q-K1", "DVR-208Q-K1", "DVR-208Q-K2",
            "DVR-208Q-F1", "DVR-208Q-F2", "DVR-216Q-K1", "DVR-216Q-K2", "DVR-216Q-F1", "DVR-216Q-F2",
            "DVR-224Q-K2", "DVR-232Q-K2", "DVR-204U-K1", "DVR-208U-K1", "DVR-216U-K2", "DVR"
    );
    /**
     * resolveDeviceType matches these entries as prefixes of the model.
     */
    public static final List<String> alarmHostModels = Arrays.asList(
            "DS-PHA20-P", "DS-PHA20-W2B", "DS-PHA20-W2M", "DS-PHA20-W2P", "DS-PHA64-B", "DS-PHA64-M", "DS-PHA64-P2",
            "DS-PHA64-W4B", "DS-PHA64-W4M", "DS-PHA64-W4P2", "DS-PWA32-H(433MHz)", "DS-PWA32-H(868MHz)", "DS-PWA32-HG(433MHz)",
            "DS-PWA32-HG(868MHz)", "DS-PWA32-HGR(433MHz)", "DS-PWA32-HGR(868MHz)", "DS-PWA32-HR(433MHz)", "DS-PWA32-HR(868MHz)",
            "DS-PWA32-HS(433MHz)", "DS-PWA32-HS(868MHz)", "DS-PWA32-HSR(433MHz)", "DS-PWA32-HSR(868MHz)", "DS-PWA64-L-WB",
            "DS-PWA64-L-WE", "DS-PWA96-M-WE");
    /**
     * resolveDeviceType matches these entries as prefixes of the model, after its literal DS-KH,
     * DS-KV, DS-KB and DS-D100 tests.
     */
    public static final List<String> videoIntercomModels = Arrays.asList(
            "DS-KH6320-TE1", "DS-KH6320-WTE1", "DS-KH6320-WTE2", "DS-KH6320-WTE2", "DS-KV6103-PE1",
            "DS-KV6113-PE1", "DS-KV6113-WPE1", "DS-KH8350-WTE1", "DS-KH8350-TE1", "DS-KH8520-WTE1",
            "DS-KV8113-WME1", "DS-KV8213-WME1", "DS-KV8413-WME1", "DS-KB8112-IM", "DS-D100IKWF",
            "DS-D100IPF", "DS-D100IMWF");

    /**
     * Resolves a sub type according to a given model
     *
     * @param deviceType of a given SDK device type
     * @param model      of the device
     * @return the implementations internal specified subType
     */
    public static int resolveSubType(int deviceType, String model) {
        // model must be non-null. Checks run in order and the first hit wins, so any model mapped
        // to ALARM_HOST in deviceTypeByModel returns 5.
        if (model.contains("DS-PHA") ||
                deviceTypeByModel.get(model) == DeviceType.ALARM_HOST ||
                        (model.startsWith("DS-PA601-64B") ||
                                model.startsWith("DS-PA601-96B") ||
                                model.startsWith("DS-PA602-48P") ||
                                model.startsWith("DS-PA602-64P")) ||
                deviceTypeByModel.get(model) == DeviceType.ALARM_HOST ||
                        (model.startsWith("DS-PA501P-48") ||
                                model.startsWith("DS-PA501P-64") ||
                                model.startsWith("DS-PA502-64") ||
                                model.startsWith("DS-PA502-96"))) {
            // Alarm-host sub type. "DS-PA602-64P-X" gets here through its prefix, and "X-DS-PHA20"
            // through the DS-PHA test, which uses contains rather than startsWith.
            return 5;
        } else if (deviceTypeByModel.get(model) == DeviceType.SWITCH || model.startsWith("DS-3WG")) {
            // The map test also catches any model mapped to SWITCH, so a mapped switch returns 19
            // even when it starts with "DS-3WAP". Only an unmapped "DS-3WAP..." model reaches 20.
            return 19;
        } else if (deviceTypeByModel.get(model) == DeviceType.SWITCH || model.startsWith("DS-3WAP")) {
            return 20;
        } else if (isWirelessDevice(model)) {
            // SWITCH map entries were already claimed at 19, so in practice this branch is reached
            // through the DS-3WR prefix inside isWirelessDevice.
            return 21;
        } else if (model.contains("DS-3T") || model.contains("DS-3E")) {
            // Substring match, so "X-DS-3E1" also counts. A "DS-3WF..." model does not contain
            // either string and falls through to 23.
            return 22;
        } else if (model.startsWith("DS-3WF")) {
            return 23;
        } else if (deviceType >= 0xA40000 && deviceType <= 0xA4FFFF || deviceType >= 0x27300 && deviceType <= 0x273FF ||
                deviceType >= 0x227000 && deviceType <= 0x2270FF || deviceType >= 0x27700 && deviceType <= 0x277FF) {
            // From here the SDK code decides, but only when no model test above matched. For
            // example, code 0x27350 lies in 0x27300–0x273FF and yields 1.
            return 1;
        } else if (model.contains("DS-7102NI-S1/W") || model.contains("DS-7104NI-S1/W") || model.contains("NVR-102H-S/W") ||
                model.contains("NVR-104H-S/W") || model.contains("DS-7804N-W1/4G") || model.contains("DS-7804N-S1/4G") ||
                model.contains("DS-7804N-S1/4G/W") || model.contains("HNVR3104/W/4G") || model.contains("HNVR3104/S/4G")
                || model.contains("HNVR3104/S/W/4G")) {
            // Substring matches. "DS-7804N-S1/4G/W" already hits through "DS-7804N-S1/4G", and a
            // longer name that contains any listed one also returns 2.
            return 2;
        } else if (isRadarModel(model)) {
            // isRadarModel also takes any model mapped to RADAR, so mapped radars get
            // DEFLATING_RADAR. The next branch is left with unmapped "DS-TDSB00-EKH..." models.
            return SiteDeviceSubType.DEFLATING_RADAR.getValue();
        } else if (deviceTypeByModel.get(model) == DeviceType.RADAR || model.startsWith("DS-TDSB00-EKH")) {
            return SiteDeviceSubType.PHYSICAL_SIGNS_RADAR.getValue();
        }
        // Nothing matched, so the sub type is 0.
        return 0;
    }


    /**
     * Resolves a device type according to a given model
     *
     * @param deviceType of a given SDK device type
     * @param model      of the device
     * @return the implementations internal specified type
     */

    public static int resolveDeviceType(int deviceType, String model) {
        // HashMap.get accepts any string. The later tests call startsWith on model, so a null
        // model throws NullPointerException unless the map has an entry for it.
        DeviceType mappedType = deviceTypeByModel.get(model);
        if (mappedType != null) {
            // A map entry overrides every code range and prefix rule below.
            return mappedType.getType();
        } else if (deviceType >= 0x1000 && deviceType <= 0x1FFF ||
                deviceType >= 0x2000 && deviceType <= 0x2FFF ||
                deviceType >= 0x9000 && deviceType <= 0x93FF ||
                deviceType >= 0x9400 && deviceType <= 0x96FF ||
                deviceType >= 0x9700 && deviceType <= 0x9CFF ||
                deviceType >= 0x20000 && deviceType <= 0x2FFFF ||
                deviceType >= 0xC3000 && deviceType <= 0xCFFFF ||
                deviceType >= 0xC0000 && deviceType <= 0xC2FFF ||
                deviceType >= 0xA40000 && deviceType <= 0xA4FFFF ||
                model.startsWith("DS-2CD")) {
            // Codes 0xA40000–0xA4FFFF land here as IPC, and resolveSubType gives the same range
            // sub type 1 when no model test matched there first.
            return DeviceType.IPC.getType();
        } else if (deviceType == 0xB5E6) {
            // This exact code lies inside the NVR range 0xB400–0xBFFF tested next. The equality
            // check must stay ahead of that range or 0xB5E6 would resolve to NVR.
            return DeviceType.BOX.getType();
        } else if (deviceType >= 0xA040 && deviceType <= 0xA1FF ||
                deviceType >= 0xB400 && deviceType <= 0xBFFF) {
            return DeviceType.NVR.getType();
        } else if (deviceType >= 0xA800 && deviceType <= 0xAFFF ||
                deviceType >= 0xEC00 && deviceType <= 0xEDFF ||
                deviceType >= 0xA200 && deviceType <= 0xA6FF ||
                deviceType >= 0xB000 && deviceType <= 0xB3FF ||
                deviceType >= 0xEE00 && deviceType <= 0xEFFF ||
                deviceType >= 0x30000 && deviceType <= 0x3FFFF ||
                deviceType >= 0xA70000 && deviceType <= 0xA7FFFF ||
                model.startsWith("DS-7") || model.startsWith("DS-8") || model.startsWith("DS-9")) {
            // In this branch the dvrModels prefixes split DVR from NVR. Code 0xA900 with
            // "DS-7208HQHI-K1" gives DVR, and with "DS-7608NI-I2" gives NVR.
            if (isDvrModel(model)) {
                return DeviceType.DVR.getType();
            }
            return DeviceType.NVR.getType();
        } else if (deviceTypeByModel.containsKey(model) || Pattern.compile("DS-K(1T|5|2)").matcher(model).find()
                || model.startsWith("DS-K1T") || model.startsWith("DS-K5") || model.startsWith("DS-K2") || model.startsWith("DS-K1A")) {
            // The regex uses find(), so DS-K1T, DS-K5 or DS-K2 match anywhere in the model
            // ("X-DS-K1T600" counts). DS-K1A matches only as a prefix.
            return DeviceType.ACCESS_CONTROL.getType();
        } else if (model.startsWith("DS-KH") || model.startsWith("VDP-H") || model.startsWith("DS-KD")
                || model.startsWith("DS-KV") || model.startsWith("VDP-D") || model.startsWith("DS-D100") || model.startsWith("DS-KB")
                || videoIntercomModels.stream().anyMatch(model::startsWith)) {
            return DeviceType.VIDEO_INTERCOM.getType();
        } else if (alarmHostModels.stream().anyMatch(model::startsWith) || model.startsWith("DS-PWA") || model.startsWith("DS-PHA")
                || model.startsWith("DS-PEA") || deviceTypeByModel.containsKey(model) || model.startsWith("DS-PA") ||
                model.startsWith("DS-PICP128")) {
            // The broad "DS-PA" prefix covers every DS-PA501P and DS-PA602 variant.
            return DeviceType.ALARM_HOST.getType();
        } else if (isSwitchModel(model)) {
            // Switch test sits after the alarm and intercom tests, so only models those tests did
            // not claim reach it.
            return DeviceType.SWITCH.getType();
        } else if (deviceTypeByModel.containsKey(model) ||
                model.startsWith("DS-TDSB00-EKT") || model.startsWith("DS-TDS-B00-EK") || model.startsWith("DS-TDSB00-EKH")) {
            // Radar is checked before the speaker test, which gives a mapped RADAR model priority
            // over speaker patterns.
            return DeviceType.RADAR.getType();
        } else if (isSpeakerModel(model)) {
            return DeviceType.SPEAKER.getType();
        }
        // Fallback type when no code range, prefix or map entry matched.
        return DeviceType.NONE.getType();
    }

    /**
     * Linear scan that returns true on the first dvrModels entry that prefixes the model. A null
     * model throws NullPointerException.
     */
    public static boolean isDvrModel(String model) {
        for (String dvrModel : dvrModels) {
            if (model.startsWith(dvrModel)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The null guard covers only the prefix tests. The map lookup runs first, and HashMap accepts
     * a null key, so null returns false unless a null key maps to RADAR.
     */
    public static boolean isRadarModel(String model) {
        return deviceTypeByModel.get(model) == DeviceType.RADAR || model != null &&
                (model.startsWith("DS-TDSB00-EKT") ||
                        model.startsWith("DS-TDS-B00-EK"));
    }

    /**
     * Any model mapped to SWITCH counts as wireless here, in addition to unmapped "DS-3WR..."
     * models.
     */
    public static boolean isWirelessDevice(String model) {
        return deviceTypeByModel.get(model) == DeviceType.SWITCH || model != null && model.startsWith("DS-3WR");
    }

    /**
     * In the regex, "." is any single character, so "DS-QAX1A-01" matches. NP10W-H and HSP10-E
     * match anywhere in the model. Without a SPEAKER map entry, a null model throws at startsWith.
     */
    public static boolean isSpeakerModel(String model) {
        return deviceTypeByModel.get(model) == DeviceType.SPEAKER ||
                model.startsWith("DS-QA") && Pattern.compile("DS-QA.1A").matcher(model).find() ||
                model.startsWith("DS-QAZ1") || model.startsWith("DS-QAZ2") || model.startsWith("DS-QAZ3") ||
                model.startsWith("DS-QAZ4") || model.contains("NP10W-H") || model.contains("HSP10-E");
    }

    /**
     * DS-3WAP is matched as a substring and the rest as prefixes. Through isWirelessDevice, every
     * SWITCH map entry also counts.
     */
    public static boolean isSwitchModel(String model) {
        return model.startsWith("DS-3E") || model.startsWith("DS-3T") || model.startsWith("DS-3WG") ||
                model.contains("DS-3WAP") ||
                isWirelessDevice(model) ||
                model.startsWith("DS-3WF");
    }
}
