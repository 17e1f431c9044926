/*
 * Maps a key function name to a constant carrying the string resource used to show that function;
 * getFunctionEnum does the lookup.
 */
package com.hikvision.hikconnect.axiom2.http.bean.constant

import com.hikvision.hikconnect.axiom2.R

enum class KeyforFunctionEnum(val resId: Int) {
    awayArming(R.string.host_out_organizedefence),
    stayArming(R.string.host_home_organizedefence),
    disarming(R.string.host_disarming),
    panic(R.string.key_function_panic_alarm),
    clearAlarm(R.string.ax2_silent_alarm),
    operateOutputs(R.string.ax2_panic_button_mode_control),
    queryFault(R.string.fault_detect),
    queryArmState(R.string.axiom_queryArmState),
    mutePA(R.string.key_function_mute_pa),
    muteMedicalTreatment(R.string.ax2_mute_medical),
    medicalTreatment(R.string.ax2_medical_treatment);


    companion object {

        @JvmStatic
        fun getFunctionEnum(function: String?): KeyforFunctionEnum? {
            values().forEach {
                if (it.name == function) {
                    return it
                }
            }
            return null
        }
    }
}
