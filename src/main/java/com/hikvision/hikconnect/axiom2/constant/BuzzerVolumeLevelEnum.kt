/*
 * Describes the buzzer volume settings by type string, fixed English text and label resource.
 */
package com.hikvision.hikconnect.axiom2.constant

import androidx.annotation.StringRes
import com.hikvision.hikconnect.axiom2.R

/**
 * displayResId defaults to 0 when omitted, but every entry here passes a value.
 */
enum class BuzzerVolumeLevelEnum(val type:String, val display: String, @StringRes val displayResId:Int = 0) {

    OFF("off", "Disable", R.string.ax_alarm_disable),

    LOW("low", "Low", R.string.detection_sensitity_low),

    /**
     * MEDIUM uses the short type string "med".
     */
    MEDIUM("med", "Medium", R.string.detection_sensitity_middle),

    HIGH("high", "High", R.string.detection_sensitity_high);

    companion object {


    }
}
