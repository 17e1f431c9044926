/*
 * Pairs each alarm type string with the string resource used to display it.
 */
package com.hikvision.hikconnect.axiom2.constant

import com.hikvision.hikconnect.axiom2.R

enum class AlarmTypeEnum(val type:String, val stringId:Int) {

    /**
     * Every type string is the constant name with its first letter in lowercase.
     */
    ZoneAlarmAndTamper("zoneAlarmAndTamper", R.string.ax2_zone_opend),

    ExDevTamper("exDevTamper", R.string.ax2_peripherals_opend),

    PanicAlarm("panicAlarm", R.string.panic_alarm_right),

    MedicalAlarm("medicalAlarm", R.string.ax2_fault_virtualdefencemedicinealarm),

    HostTamper("hostTamper", R.string.ax2_panel_opened),

    FireAlarm("fireAlarm", R.string.fire_event);
    companion object {


    }
}
