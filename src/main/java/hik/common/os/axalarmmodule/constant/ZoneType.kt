/*
 * Maps zone type strings from the device to their name and description string resources.
 */
package hik.common.os.axalarmmodule.constant

import android.text.TextUtils
import hik.common.os.axalarmmodule.R

/**
 * 防区类型
 * */
enum class ZoneType(val value: String, val resId: Int, val introduce: Int) {
    INSTANT(
        "instant",
        R.string.ax_alarm_instant_zone,
        R.string.ax2_instance_defend_type_introduce
    ),
    DELAY("delay", R.string.ax_alarm_delay_zone, R.string.delay_defend_type_introduce),
    TWO_FOUR("24h", R.string.ax_alarm_24h_zone, R.string.ax2_two_four_defend_type_introduce),
    EMERGENCY(
        "emergency",
        R.string.ax_alarm_emergency_zone,
        R.string.ax2_emergency_defend_type_introduce
    ),
    MEDICAL(
        "medical",
        R.string.ax_alarm_medical_zone,
        R.string.ax2_medical_defend_type_introduce
    );

    companion object {
        /**
         * TextUtils.equals accepts null, so a null or unknown type falls back to INSTANT and the
         * result is never null. For example, "24h" gives TWO_FOUR, while "24H" gives INSTANT
         * because the match is case-sensitive.
         */
        fun getZoneType(type: String?): ZoneType {
            for (zoneType in values()) {
                if (TextUtils.equals(type, zoneType.value)) {
                    return zoneType;
                }
            }
            return INSTANT;
        }

        /**
         * True only for the exact string "delay".
         */
        fun isNeedRefreshType(type: String): Boolean = DELAY.value == type
    }
}
