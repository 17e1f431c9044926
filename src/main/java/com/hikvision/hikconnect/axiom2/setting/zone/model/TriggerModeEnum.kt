/*
 * Pairs each trigger mode status with its label resource.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.model

import com.hikvision.hikconnect.axiom2.R

//Description:触发键官能
enum class TriggerModeEnum(val status: String, val stringId: Int) {
    /**
     * LongPress is labelled with the ax2_tigger_delay resource.
     */
    LongPress(status = "longPress", stringId = R.string.ax2_tigger_delay),
    ShortPress(status = "shortPress", stringId = R.string.ax2_short_press),
    DoublePress(status = "doublePress", stringId = R.string.ax2_tigger_double);

    companion object {}
}
