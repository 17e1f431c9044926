/*
 * Maps a zone type string to an enum constant that carries three drawable resource ids: a general
 * image, plus a small and a large wired image. getDetectorType scans the constants in declaration
 * order for an exact, case-sensitive match on the type string and falls back to OTHER, so it never
 * returns null. Every type string is distinct, so getDetectorType(x.getValue()) returns x for each
 * constant. Many constants share drawable sets, so an id alone does not identify a constant. The
 * getters only read back the constructor arguments.
 */
package hik.common.os.axalarmmodule.constant;

import android.text.TextUtils;

import hik.common.os.axalarmmodule.R;

import java.io.Serializable;

/**
 * Enum serialization writes the constant name, not the type string, so renaming a constant changes
 * what stored serialized values resolve to, while getDetectorType depends only on the string.
 */
public enum DetectorType implements Serializable {

    /**
     * Arguments in order: the type string matched by getDetectorType, the general image id, the
     * wired small id and the wired big id.
     */
    PANIC_BUTTON("panicButton", R.drawable.axiom2_alarm_button_portable_single_lg,R.drawable.ax_alarm_wired_panic,R.drawable.ax_alarm_wired_panic_lg),
    MAGNETIC_CONTACT("magneticContact", R.drawable.axiom2_mc_gate_lg,R.drawable.ax2_wired_detector_gate_list,R.drawable.ax2_wired_detector_gate_lg),
    SMOKE_DETECTOR("smokeDetector", R.drawable.axiom2_default_device,R.drawable.ax_alarm_wired_smoke,R.drawable.ax_alarm_wired_smoke_lg),
    ACTIVE_INFRARED_DETECTOR("activeInfraredDetector", R.drawable.axiom2_default_device,R.drawable.ax_alarm_wired_active_infrared,R.drawable.ax_alarm_wired_active_infrared_lg),
    PASSIVE_INFRARED_DETECTOR("passiveInfraredDetector",R.drawable.axiom2_default_device,R.drawable.ax_alarm_wired_pir,R.drawable.ax_alarm_wired_pir_lg),
    GLASS_BREAK_DETECTOR("glassBreakDetector",R.drawable.axiom2_default_device,R.drawable.ax_alarm_wired_glass_break,R.drawable.ax_alarm_wired_glass_break_lg),
    VIBRATION_DETECTOR("vibrationDetector",R.drawable.axiom2_default_device,R.drawable.ax_alarm_wired_shock,R.drawable.ax_alarm_wired_shock_lg),
    /**
     * Has its own general image but the same wired pair as PASSIVE_INFRARED_DETECTOR and
     * motionDetector.
     */
    DUAL_TECHNOLOGY_PIR_DETECTOR("dualTechnologyPirDetector",R.drawable.axiom2_pir_detector_lg,R.drawable.ax_alarm_wired_pir,R.drawable.ax_alarm_wired_pir_lg),
    TRIPLE_TECHNOLOGY_PIR_DETECTOR("tripleTechnologyPirDetector",R.drawable.axiom2_default_device,R.drawable.ax_alarm_wired_pir,R.drawable.ax_alarm_wired_pir_lg),
    /**
     * HUMIDITY_DETECTOR and TEMPERATURE_DETECTOR pass identical drawables and differ only by type
     * string.
     */
    HUMIDITY_DETECTOR("humidityDetector", R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_temp_hum_list,R.drawable.ax2_wired_detector_temp_hum_lg),
    TEMPERATURE_DETECTOR("temperatureDetector",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_temp_hum_list,R.drawable.ax2_wired_detector_temp_hum_lg),
    COMBUSTIBLE_GAS_DETECTOR("combustibleGasDetector",R.drawable.axiom2_default_device,R.drawable.ax_alarm_wired_gas,R.drawable.ax_alarm_wired_gas_lg),
    DYNAMIC_SWITCH("dynamicSwitch",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_other_list,R.drawable.ax2_wired_detector_other_lg),
    CONTROL_SWITCH("controlSwitch",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_other_list,R.drawable.ax2_wired_detector_other_lg),
    SMART_LOCK("smartLock",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_other_list,R.drawable.ax2_wired_detector_other_lg),
    WATER_DETECTOR("waterDetector",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_water_list,R.drawable.ax2_wired_detector_water_lg),
    DISPLACEMENT_DETECTOR("displacementDetector",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_other_list,R.drawable.ax2_wired_detector_other_lg),
    SINGLE_INFRARED_DETECTOR("singleInfraredDetector",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_gate_list,R.drawable.ax2_wired_detector_gate_lg),
    SINGLE_ZONE_MODULE("singleZoneModule",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_other_list,R.drawable.ax2_wired_detector_other_lg),
    CURTAIN_INFRARED_DETECTOR("curtainInfraredDetector",R.drawable.axiom2_curtain_lg,R.drawable.ax2_wired_detector_pir_list,R.drawable.ax2_wired_detector_pir_lg),
    /**
     * The string is all lower case; matching is case-sensitive, so PIRCAM or pirCam would resolve
     * to OTHER.
     */
    PIRCAM_DETECTOR("pircam",R.drawable.axiom2_pir_cam_lg,R.drawable.ax2_wired_detector_pir_list,R.drawable.ax2_wired_detector_pir_lg),
    SLIM_MAGNETIC_CONTACT_DETECTOR("slimMagneticContact",R.drawable.axiom2_slim_gate_lg,R.drawable.ax2_wired_detector_gate_list,R.drawable.ax2_wired_detector_gate_lg),
    INDOOR_DUAL_TECHNOLOGY_DETECTOR_DETECTOR("indoorDualTechnologyDetector",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_pir_list,R.drawable.ax2_wired_detector_pir_lg),
    MAGNET_SHOCK_DETECTOR("magnetShockDetector",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_gate_list,R.drawable.ax2_wired_detector_gate_lg),
    WATER_LEAK_DETECTOR("waterLeakDetector",R.drawable.axiom2_default_device,R.drawable.ax_alarm_wired_waterleak,R.drawable.ax_alarm_wired_waterleak_lg),
    WIRELESS_SMOKE_DETECTOR("wirelessSmokeDetector",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_smoke_list,R.drawable.ax2_wired_detector_smoke_lg),
    WIRELESS_GLASS_BREAK_DETECTOR("wirelessGlassBreakDetector",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_pir_list,R.drawable.ax2_wired_detector_pir_lg),
    WIRELESS_TEMPERATURE_HUMIDITY_DETECTOR("wirelessTemperatureHumidityDetector",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_temp_hum_list,R.drawable.ax2_wired_detector_temp_hum_lg),
    WIRELESS_HEAT_DETECTOR("wirelessHeatDetector",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_temp_hum_list,R.drawable.ax2_wired_detector_temp_hum_lg),
    WIRELESS_CO_DETECTOR("wirelessCODetector",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_smoke_list,R.drawable.ax2_wired_detector_smoke_lg),
    /**
     * The type string differs from the constant name; the string is what gets matched, so it has
     * to stay exactly as written for incoming values to resolve here.
     */
    WIRELESS_OUTDOOR_DETECTOR("wirelesTriTechDetector",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_smoke_list,R.drawable.ax2_wired_detector_smoke_lg),
    WIRELESS_PIR_CEILING_DETECTOR("wirelessPIRCeilingDetector",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_pir_list,R.drawable.ax2_wired_detector_pir_lg),
    WIRELESS_EXTERNAL_MAGNET_DETECTOR("wirelessExternalMagnetDetector",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_gate_list,R.drawable.ax2_wired_detector_gate_lg),
    WIRELESS_PIR_CURTAIN_DETECTOR("wirelessPIRCurtainDetector",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_pir_list,R.drawable.ax2_wired_detector_pir_lg),
    WIRELESS_DTAM_CURTAIN_DETECTOR("wirelessDTAMCurtainDetector",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_pir_list,R.drawable.ax2_wired_detector_pir_lg),
    WIRELESS_MAGNET_SHOCK_DETECTOR("wirelessMagnetShockDetector",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_gate_list,R.drawable.ax2_wired_detector_gate_lg),
    TRANSMITTER_DETECTOR("transmitter",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_other_list,R.drawable.ax2_wired_detector_other_lg),
    TAMPER_DETECTOR("tamperDetector",R.drawable.axiom2_default_device,R.drawable.ax_alarm_wired_tamper,R.drawable.ax_alarm_wired_tamper_lg),
    WIRELESS_DOUBLE_PIR_DETECTOR("wirelessDoublePIRDetector",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_pir_list,R.drawable.ax2_wired_detector_pir_lg),
    WIRELESS_180_PANORAMIC_DETECTOR("wireless180PanoramicDetector",R.drawable.axiom2_pir_cam_lg,R.drawable.ax2_wired_detector_pir_list,R.drawable.ax2_wired_detector_pir_lg),
    DOUBLE_PIRCAM_DETECTOR("doublePIRCAM",R.drawable.axiom2_pir_cam_lg,R.drawable.ax2_wired_detector_pir_list,R.drawable.ax2_wired_detector_pir_lg),
    /**
     * Unlike most strings, this one starts with capitals, and it must be sent in exactly that form
     * to match.
     */
    IPC_DETECTOR("IPCDetector",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_other_list,R.drawable.ax2_wired_detector_other_lg),
    /**
     * From here on, most constant names are lower camel case; valueOf needs the exact name, but
     * getDetectorType is unaffected because it compares type strings only.
     */
    manualAlarmDetector("manualAlarmDetector",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_other_list,R.drawable.ax2_wired_detector_other_lg),
    sirenDetector("sirenDetector",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_other_list,R.drawable.ax2_wired_detector_other_lg),
    liquidLevelDetector("liquidLevelDetector",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_other_list,R.drawable.ax2_wired_detector_other_lg),
    waterPressureDetector("waterPressureDetector",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_other_list,R.drawable.ax2_wired_detector_other_lg),
    tensionDetector("tensionDetector",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_other_list,R.drawable.ax2_wired_detector_other_lg),
    pulseDetector("pulseDetector",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_other_list,R.drawable.ax2_wired_detector_other_lg),
    twoInOneFireDetector("twoInOneFireDetector",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_other_list,R.drawable.ax2_wired_detector_other_lg),
    threeInOneFireDetector("threeInOneFireDetector",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_other_list,R.drawable.ax2_wired_detector_other_lg),
    motionDetector("motionDetector",R.drawable.axiom2_default_device,R.drawable.ax_alarm_wired_pir,R.drawable.ax_alarm_wired_pir_lg),
    rollerShutterDetector("rollerShutterDetector",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_other_list,R.drawable.ax2_wired_detector_other_lg),
    /**
     * Distinct from wirelessHeatDetector above: each string resolves only to its own constant,
     * with different wired images.
     */
    heatDetector("heatDetector",R.drawable.axiom2_default_device,R.drawable.ax_alarm_wired_heat,R.drawable.ax_alarm_wired_heat_lg),
    //复合感烟
    CompositeSmokeDetector("compositeSmokeDetector",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_other_list,R.drawable.ax2_wired_detector_other_lg),
    //门禁
    AccessControlDetector("accessControlDetector",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_other_list,R.drawable.ax2_wired_detector_other_lg),
    //电子围栏
    electronicFenceDetector("electronicFenceDetector",R.drawable.img_device_list_electronic_fence_zone,R.drawable.img_device_list_electronic_fence_zone_lg,R.drawable.img_device_list_electronic_fence_zone_lg),
    indoorDTAMDetector("indoorDTAMDetector",R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_pir_list,R.drawable.ax2_wired_detector_pir_lg),
    /**
     * Fallback for any unmatched string; its own string other also resolves to it directly.
     */
    OTHER("other", R.drawable.axiom2_default_device,R.drawable.ax2_wired_detector_other_list,R.drawable.ax2_wired_detector_other_lg),
    /**
     * The lone semicolon closes the constant list, which is required because fields and methods
     * follow.
     */
    ;

    /**
     * Matched by getDetectorType and returned by getValue; no shown code reassigns these fields
     * after the constructor.
     */
    private String type;
    private int imgResId;
    private int wiredSmallResId;
    private int wiredBigResId;

    DetectorType(String type, int imgResId, int wiredSmallResId, int wiredBigResId) {
        this.type = type;
        this.imgResId = imgResId;
        this.wiredSmallResId = wiredSmallResId;
        this.wiredBigResId = wiredBigResId;
    }

    /**
     * Linear scan over values(), which returns a fresh array copy on each call. A null refreshType
     * gives OTHER, because TextUtils.equals returns false when exactly one side is null and no
     * type string is null. If a duplicate string were ever added, the earlier constant would win.
     */
    public static DetectorType getDetectorType(String refreshType){
        //获取防区类型
        for (DetectorType type:values()) {
            // Exact match: smokeDetector gives SMOKE_DETECTOR, while SmokeDetector or
            // smokedetector falls through to OTHER.
            if (TextUtils.equals(type.type,refreshType)){
                return type;
            }

        }
        // Reached only after no constant matched, including for null input.
        return OTHER;
    }

    /**
     * General image id, which for most constants is the shared default device drawable.
     */
    public int getImgId() {
        return imgResId;
    }

    /**
     * Returns the type string, the inverse of getDetectorType for every constant.
     */
    public String getValue() {
        return type;
    }

    /**
     * Large wired image id, the last constructor argument.
     */
    public int getWiredBigResId() {
        return wiredBigResId;
    }

    /**
     * Small wired image id, the third constructor argument; some constants share it with others of
     * the same family.
     */
    public int getWiredSmallResId() {
        return wiredSmallResId;
    }
}
