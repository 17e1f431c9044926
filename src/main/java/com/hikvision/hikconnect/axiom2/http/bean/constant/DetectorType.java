/*
 * Maps each detector type string to a display label and three drawables: a general device image, a
 * small icon used in lists and a large icon. getDetectorType scans the constants for an exact,
 * case-sensitive match on the string and falls back to OTHER, so it never returns null.
 * getDetectorTypeStr builds on it to turn a raw string straight into localized text. Each
 * constant's data is fixed in its constructor and read only through the getters.
 */
package com.hikvision.hikconnect.axiom2.http.bean.constant;

import android.content.Context;
import android.text.TextUtils;

import com.hikvision.hikconnect.axiom2.R;

import java.io.Serializable;

public enum DetectorType implements Serializable {
    /**
     * Each constant passes, in order, the wire string, the label string id, the general image id,
     * the small list icon id and the large icon id; the last four are all ints, so the compiler
     * will not catch two ids given in the wrong order.
     */
    PANIC_BUTTON("panicButton", R.string.hostdet_panic_button, R.drawable.axiom2_alarm_button_portable_single_lg, R.drawable.ax_alarm_wired_panic,
            R.drawable.ax_alarm_wired_panic_lg),
    MAGNETIC_CONTACT("magneticContact", R.string.magnetic_contact, R.drawable.axiom2_mc_gate_lg, R.drawable.ax2_wired_detector_gate_list,
            R.drawable.ax2_wired_detector_gate_lg),
    SMOKE_DETECTOR("smokeDetector", R.string.hostdet_smoke_detector, R.drawable.axiom2_default_device, R.drawable.ax_alarm_wired_smoke,
            R.drawable.ax_alarm_wired_smoke_lg),
    ACTIVE_INFRARED_DETECTOR("activeInfraredDetector", R.string.hostdet_active_infrared_detector, R.drawable.axiom2_default_device, R.drawable
            .ax_alarm_wired_active_infrared, R.drawable.ax_alarm_wired_active_infrared_lg),
    PASSIVE_INFRARED_DETECTOR("passiveInfraredDetector", R.string.hostdet_passive_infrared_detector, R.drawable.axiom2_default_device, R.drawable
            .ax_alarm_wired_pir, R.drawable.ax_alarm_wired_pir_lg),
    GLASS_BREAK_DETECTOR("glassBreakDetector", R.string.hostdet_glass_break_detector, R.drawable.axiom2_default_device, R.drawable
            .ax_alarm_wired_glass_break, R.drawable.ax_alarm_wired_glass_break_lg),
    VIBRATION_DETECTOR("vibrationDetector", R.string.hostdet_vibration_detector, R.drawable.axiom2_default_device, R.drawable
            .ax_alarm_wired_shock, R.drawable.ax_alarm_wired_shock_lg),
    /**
     * DUAL_TECHNOLOGY_PIR_DETECTOR, TRIPLE_TECHNOLOGY_PIR_DETECTOR and PASSIVE_INFRARED_DETECTOR
     * use the same ax_alarm_wired_pir icon pair, so lists tell them apart only by label.
     */
    DUAL_TECHNOLOGY_PIR_DETECTOR("dualTechnologyPirDetector", R.string.hostdet_dual_technology_pir_detector, R.drawable.axiom2_pir_detector_lg,
            R.drawable.ax_alarm_wired_pir, R.drawable.ax_alarm_wired_pir_lg),
    TRIPLE_TECHNOLOGY_PIR_DETECTOR("tripleTechnologyPirDetector", R.string.hostdet_triple_technology_pir_detector, R.drawable.axiom2_default_device,
            R.drawable.ax_alarm_wired_pir, R.drawable.ax_alarm_wired_pir_lg),
    HUMIDITY_DETECTOR("humidityDetector", R.string.hostdet_humidity_detector, R.drawable.axiom2_default_device,
            R.drawable.ax_alarm_wired_heat, R.drawable.ax_alarm_wired_heat_lg),
    TEMPERATURE_DETECTOR("temperatureDetector", R.string.hostdet_temperature_detector, R.drawable.axiom2_default_device,
            R.drawable.ax2_wired_detector_temp_hum_list, R.drawable.ax2_wired_detector_temp_hum_lg),
    COMBUSTIBLE_GAS_DETECTOR("combustibleGasDetector", R.string.hostdet_combustible_gas_detector, R.drawable.axiom2_default_device,
            R.drawable.ax_alarm_wired_gas, R.drawable.ax_alarm_wired_gas_lg),
    /**
     * DYNAMIC_SWITCH, CONTROL_SWITCH, SMART_LOCK, DISPLACEMENT_DETECTOR, SINGLE_ZONE_MODULE,
     * TRANSMITTER_DETECTOR and OTHER share the generic other icon pair and differ only in label.
     */
    DYNAMIC_SWITCH("dynamicSwitch", R.string.dynamic_switch, R.drawable.axiom2_default_device,
            R.drawable.ax2_wired_detector_other_list, R.drawable.ax2_wired_detector_other_lg),
    CONTROL_SWITCH("controlSwitch", R.string.control_switch, R.drawable.axiom2_default_device,
            R.drawable.ax2_wired_detector_other_list, R.drawable.ax2_wired_detector_other_lg),
    SMART_LOCK("smartLock", R.string.smart_lock, R.drawable.axiom2_default_device,
            R.drawable.ax2_wired_detector_other_list, R.drawable.ax2_wired_detector_other_lg),
    WATER_DETECTOR("waterDetector", R.string.water_detector, R.drawable.axiom2_default_device,
            R.drawable.ax2_wired_detector_water_list, R.drawable.ax2_wired_detector_water_lg),
    DISPLACEMENT_DETECTOR("displacementDetector", R.string.displacement_detector, R.drawable.axiom2_default_device,
            R.drawable.ax2_wired_detector_other_list, R.drawable.ax2_wired_detector_other_lg),
    SINGLE_INFRARED_DETECTOR("singleInfraredDetector", R.string.single_infrared_detector, R.drawable.axiom2_default_device,
            R.drawable.ax2_wired_detector_gate_list, R.drawable.ax2_wired_detector_gate_lg),
    SINGLE_ZONE_MODULE("singleZoneModule", R.string.single_zone_module, R.drawable.axiom2_default_device,
            R.drawable.ax2_wired_detector_other_list, R.drawable.ax2_wired_detector_other_lg),
    CURTAIN_INFRARED_DETECTOR("curtainInfraredDetector", R.string.curtain_infrared_detector, R.drawable.axiom2_curtain_lg,
                    R.drawable.ax2_wired_detector_pir_list, R.drawable.ax2_wired_detector_pir_lg),
    /**
     * PIRCAM_DETECTOR and DOUBLE_PIRCAM_DETECTOR carry identical resources, so "pircam" and
     * "doublePIRCAM" yield the same label and icons; "PIRCAM" matches neither and falls through to
     * OTHER.
     */
    PIRCAM_DETECTOR("pircam", R.string.ax2_wired_pircam, R.drawable.axiom2_pir_cam_lg, R.drawable.ax2_wired_detector_pir_list, R.drawable.ax2_wired_detector_pir_lg),
    DOUBLE_PIRCAM_DETECTOR("doublePIRCAM", R.string.ax2_wired_pircam, R.drawable.axiom2_pir_cam_lg, R.drawable.ax2_wired_detector_pir_list, R.drawable.ax2_wired_detector_pir_lg),
    SLIM_MAGNETIC_CONTACT_DETECTOR("slimMagneticContact", R.string.slim_magnetic_contact_detector, R.drawable.axiom2_slim_gate_lg, R.drawable
            .ax2_wired_detector_gate_list, R.drawable.ax2_wired_detector_gate_lg),
    /**
     * Many constants from here on use the generic R.string.detetor label, so getDetectorTypeStr
     * returns the same text for each of them.
     */
    INDOOR_DUAL_TECHNOLOGY_DETECTOR_DETECTOR("indoorDualTechnologyDetector", R.string.detetor, R.drawable.axiom2_default_device, R.drawable
            .ax2_wired_detector_pir_list, R.drawable.ax2_wired_detector_pir_lg),
    MAGNET_SHOCK_DETECTOR("magnetShockDetector", R.string.detetor, R.drawable.axiom2_default_device, R.drawable.ax2_wired_detector_gate_list,
            R.drawable.ax2_wired_detector_gate_lg),
    WATER_LEAK_DETECTOR("waterLeakDetector", R.string.water_detector, R.drawable.axiom2_default_device, R.drawable
            .ax_alarm_wired_waterleak, R.drawable.ax_alarm_wired_waterleak_lg),
    /**
     * WIRELESS_SMOKE_DETECTOR reuses the SMOKE_DETECTOR label, so text alone cannot tell
     * "smokeDetector" from "wirelessSmokeDetector"; only the icons differ.
     */
    WIRELESS_SMOKE_DETECTOR("wirelessSmokeDetector", R.string.hostdet_smoke_detector, R.drawable.axiom2_default_device, R.drawable.ax2_wired_detector_smoke_list,
            R.drawable.ax2_wired_detector_smoke_lg),
    WIRELESS_GLASS_BREAK_DETECTOR("wirelessGlassBreakDetector", R.string.detetor, R.drawable.axiom2_default_device, R.drawable.ax2_wired_detector_pir_list,
            R.drawable.ax2_wired_detector_pir_lg),
    WIRELESS_TEMPERATURE_HUMIDITY_DETECTOR("wirelessTemperatureHumidityDetector", R.string.detetor, R.drawable.axiom2_default_device,
            R.drawable.ax2_wired_detector_temp_hum_list,R.drawable.ax2_wired_detector_temp_hum_lg),
    /**
     * WIRELESS_HEAT_DETECTOR shows the same hostdet_humidity_detector text as HUMIDITY_DETECTOR
     * but uses the temperature-humidity icons.
     */
    WIRELESS_HEAT_DETECTOR("wirelessHeatDetector", R.string.hostdet_humidity_detector, R.drawable.axiom2_default_device,
            R.drawable.ax2_wired_detector_temp_hum_list, R.drawable.ax2_wired_detector_temp_hum_lg),
    WIRELESS_CO_DETECTOR("wirelessCODetector", R.string.detetor, R.drawable.axiom2_default_device,
            R.drawable.ax2_wired_detector_smoke_list, R.drawable.ax2_wired_detector_smoke_lg),
    /**
     * This wire string must stay exactly as written, since getDetectorType compares it character
     * by character; the constant name plays no part in lookup.
     */
    WIRELESS_OUTDOOR_DETECTOR("wirelesTriTechDetector", R.string.detetor, R.drawable.axiom2_default_device,
            R.drawable.ax2_wired_detector_smoke_list, R.drawable.ax2_wired_detector_smoke_lg),
    WIRELESS_PIR_CEILING_DETECTOR("wirelessPIRCeilingDetector", R.string.detetor, R.drawable.axiom2_default_device,
            R.drawable.ax2_wired_detector_pir_list, R.drawable.ax2_wired_detector_pir_lg),
    WIRELESS_EXTERNAL_MAGNET_DETECTOR("wirelessExternalMagnetDetector", R.string.detetor, R.drawable.axiom2_default_device,
            R.drawable.ax2_wired_detector_gate_list, R.drawable.ax2_wired_detector_gate_lg),
    WIRELESS_PIR_CURTAIN_DETECTOR("wirelessPIRCurtainDetector", R.string.detetor, R.drawable.axiom2_default_device,
            R.drawable.ax2_wired_detector_pir_list, R.drawable.ax2_wired_detector_pir_lg),
    WIRELESS_DTAM_CURTAIN_DETECTOR("wirelessDTAMCurtainDetector", R.string.detetor, R.drawable.axiom2_default_device,
            R.drawable.ax2_wired_detector_pir_list, R.drawable.ax2_wired_detector_pir_lg),
    WIRELESS_MAGNET_SHOCK_DETECTOR("wirelessMagnetShockDetector", R.string.detetor, R.drawable.axiom2_default_device,
            R.drawable.ax2_wired_detector_gate_list, R.drawable.ax2_wired_detector_gate_lg),
    TRANSMITTER_DETECTOR("transmitter", R.string.detetor, R.drawable.axiom2_default_device,
            R.drawable.ax2_wired_detector_other_list, R.drawable.ax2_wired_detector_other_lg),
    TAMPER_DETECTOR("tamperDetector", R.string.ax2_detector_tamper_detector, R.drawable.axiom2_default_device, R.drawable.ax_alarm_wired_tamper, R.drawable.ax_alarm_wired_tamper_lg),
    WIRELESS_DOUBLE_PIR_DETECTOR("wirelessDoublePIRDetector", R.string.ax2_wireless_double_pir_detector, R.drawable.axiom2_default_device,
            R.drawable.ax2_wired_detector_pir_list, R.drawable.ax2_wired_detector_pir_lg),
    WIRELESS_180_PANORAMIC_DETECTOR("wireless180PanoramicDetector", R.string.ax2_wireless_180_pircam, R.drawable.axiom2_pir_cam_lg,
            R.drawable.ax2_wired_detector_pir_list, R.drawable.ax2_wired_detector_pir_lg),
    /**
     * OTHER is what getDetectorType returns for null, unknown or differently cased strings as well
     * as for "other" itself, so it must stay defined for lookups to always return a constant.
     */
    OTHER("other", R.string.hostdet_other_detector, R.drawable.axiom2_default_device,
            R.drawable.ax2_wired_detector_other_list, R.drawable.ax2_wired_detector_other_lg),
    ;

    /**
     * resId is the label that getDetectorTypeStr resolves, imgResId the general image, and
     * wiredSmallResId and wiredBigResId the list and large icons; all are private and assigned
     * only in the constructor.
     */
    private int resId;
    private int imgResId;
    private int wiredSmallResId;
    private int wiredBigResId;

    private String type;

    DetectorType(String type, int resId, int imgResId, int wiredSmallResId, int wiredBigResId){
        this.type = type;
        this.resId = resId;
        this.imgResId = imgResId;
        this.wiredSmallResId = wiredSmallResId;
        this.wiredBigResId = wiredBigResId;
    }

    /**
     * Returns the first constant in declaration order whose wire string equals type, else OTHER;
     * no two constants share a string, so order does not change the result. Example:
     * "slimMagneticContact" gives SLIM_MAGNETIC_CONTACT_DETECTOR, while null or
     * "slimmagneticcontact" gives OTHER.
     */
    public static DetectorType getDetectorType(String type){
        DetectorType detectorType = OTHER;
        for (DetectorType ele : DetectorType.values()) {
            if (TextUtils.equals(ele.type, type)){
                detectorType = ele;
                break;
            }
        }
        return detectorType;
    }

    /**
     * Returns "" only when context or type is null; an unknown non-null type yields the OTHER
     * label, because getDetectorType never returns null.
     */
    public static String getDetectorTypeStr(Context context,String type){
        if (context == null || type == null)
            return "";
        return context.getString(getDetectorType(type).resId);
    }

    public int getImgId(){

       return imgResId;
    }

    public int getResId() {
        return resId;
    }

    /**
     * Because wire strings are distinct, getDetectorType(x.getValue()) gives back x for every
     * constant.
     */
    public String getValue(){
        return type;
    }

    public int getWiredBigResId() {
        return wiredBigResId;
    }

    public int getWiredSmallResId() {
        return wiredSmallResId;
    }
}
