/*
 * Lists single-function options. Each option pairs the type string it stands for with a fixed
 * English label and a localized display string resource.
 */
package com.hikvision.hikconnect.axiom2.constant

import androidx.annotation.StringRes
import com.hikvision.hikconnect.axiom2.R

/**
 * displayResId defaults to 0 when it is omitted. Every entry here passes a resource, so none of
 * them holds 0.
 */
enum class SingleFunctionEnum(
    val type: String, val display: String, @StringRes val displayResId: Int = 0
) {
    /**
     * display is a fixed English text, separate from the localized text behind displayResId.
     * Showing one does not change the other.
     */
    OFF("off", "Disable", R.string.ax_alarm_disable),
    STAY_ARM("stayArm", "Stay Arm", R.string.host_home_organizedefence),
    SILENCE_ALARM("silenceAlarm", "Silence Alarm", R.string.ax2_silent_alarm),
    AUTOMATION_CONTROL("automationControl", "Automation Control", R.string.ax2_panic_button_mode_control),
    ARMING_STATUS_CHECK("armingStatusCheck", "Arming Status Check", R.string.axiom_queryArmState),
    SILENT_PANIC_ALARM("silentPanicAlarm", "Silent Panic Alarm", R.string.ax_alarm_silent_panic_alarm),
    AUDIBLE_PANIC_ALARM("audiblePanicAlarm", "Audible Panic Alarm", R.string.ax_alarm_audibility_panic),
    SILENT_MEDICAL_ALARM("silentMedicalAlarm", "Silent Medical Alarm", R.string.ax_alarm_silent_medical_alarm),
    AUDIBLE_MEDICAL_ALARM("audibleMedicalAlarm", "Audible Medical Alarm", R.string.ax_alarm_audible_medical_alarm);

    /**
     * The empty companion adds no members. It only gives companion extension functions something
     * to attach to.
     */
    companion object
}
