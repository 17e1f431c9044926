/*
 * Maps the keys "triggerTimes", "triggerArm", "triggerDisArm" and "zoneStatus" to enum constants
 * that each carry a string resource id. getZoneType turns a key into its constant, and the two
 * getters read the key and the resource back.
 */
package com.hikvision.hikconnect.axiom2.constant;

import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.hikvision.hikconnect.axiom2.R;

public enum ZoneTriggerStatusType {
    TriggerTimes("triggerTimes", R.string.key_zone_trigger_type_by_times),
    TriggerArm("triggerArm", R.string.zone_trigger_status_arm),
    TriggerDisArm("triggerDisArm", R.string.zone_trigger_status_disarm),
    ZoneStatus("zoneStatus", R.string.key_zone_trigger_type_by_type);

    private String value;
    private int resId;

    ZoneTriggerStatusType(String value, @StringRes int resId) {
        this.value = value;
        this.resId = resId;
    }

    /**
     * 功能：获取ZoneTypeTriggerStatus模式，未匹配时返回TriggerTimes
     */
    public static ZoneTriggerStatusType getZoneType(String value) {
        for (ZoneTriggerStatusType item : ZoneTriggerStatusType.values()) {
            // TextUtils.equals is case-sensitive and null-safe, so "TriggerArm" or null matches no
            // constant and falls through to the TriggerTimes default.
            if (TextUtils.equals(value, item.value)) {
                return item;
            }
        }
        return TriggerTimes;
    }

    public int getResId() {
        return resId;
    }

    public String getValue() {
        return value;
    }
}
