/*
 * Maps zone type strings to a zone label and an explanatory text resource. getZoneType resolves a
 * string by exact, case-sensitive match and falls back to INSTANT, so it never returns null.
 * isNeedRefreshType flags the Delay and Timeout zones.
 */
package com.hikvision.hikconnect.axiom2.http.bean.constant;

import android.text.TextUtils;

import com.hikvision.hikconnect.axiom2.R;

public enum ZoneType {
    INSTANT("Instant", R.string.hostdef_instant_zone, R.string.ax2_instance_defend_type_introduce),
    DELAY("Delay", R.string.ax2_hostdef_delay_zone, R.string.delay_defend_type_introduce),
    FOLLOW("Follow", R.string.follow_defend_area, R.string.follow_defend_type_introduce),
    PERIMETER("Perimeter", R.string.hostdef_perimeter_zone, R.string.perimeter_defend_type_introduce),
    /**
     * TWO_FOUR_NO_SOUND and TWO_FOUR share both label and explanation, so only their wire strings
     * differ.
     */
    TWO_FOUR_NO_SOUND("24hNoSound", R.string.ax2_24h_zone, R.string.ax2_two_four_defend_type_introduce),
    EMERGENCY("Emergency", R.string.emergency_defend_area, R.string.ax2_emergency_defend_type_introduce),
    FIRE("Fire", R.string.hostdef_supervised_fire_zone, R.string.ax2_fire_defend_type_introduce),
    GAS("Gas", R.string.gas_defend_area, R.string.ax2_gas_defend_type_introduce),
    MEDICAL("Medical", R.string.medical_defend_area, R.string.ax2_medical_defend_type_introduce),
    TIMEOUT("Timeout", R.string.timeout_defend_area, R.string.timeout_defend_type_introduce),
    NON_ALARM("Non-Alarm", R.string.ax2_hostdef_disable, R.string.ax2_non_alarm_defend_type_introduce),

    KEY("Key", R.string.hostdef_keyswitch_zone, R.string.axiom_zone_key_type_introduce),
    TWO_FOUR("24h", R.string.ax2_24h_zone, R.string.ax2_two_four_defend_type_introduce)
    ;
    private int resId;
    private String value;
    private int introduce;

    ZoneType(String value, int resId, int introduce){
        this.value = value;
        this.resId = resId;
        this.introduce = introduce;
    }

    /**
     * The argument is compared with each wire value, such as "Delay" or "24hNoSound"; "delay" in
     * lower case falls back to INSTANT.
     */
    public static ZoneType getZoneType(String displayName) {
        for (ZoneType ele : ZoneType.values()) {
            if (TextUtils.equals(displayName, ele.value)){
                return ele;
            }
        }
        return INSTANT;
    }

    /**
     * equals is called on the constant's value, so a null type returns false rather than throwing;
     * only "Delay" and "Timeout" return true.
     */
    public static boolean isNeedRefreshType(String type){
        return DELAY.value.equals(type) || TIMEOUT.value.equals(type);
    }

    public int getIntroduce() {
        return introduce;
    }

    public int getResId() {
        return resId;
    }

    public String getValue(){
        return value;
    }
}
