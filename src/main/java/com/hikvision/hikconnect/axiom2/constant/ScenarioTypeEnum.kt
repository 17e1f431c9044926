/*
 * Lists the trigger types of an execution plan, each with its type string and display string
 * resource.
 */
package com.hikvision.hikconnect.axiom2.constant

import com.hikvision.hikconnect.axiom2.R

/**
 * @Description:执行计划
 */
enum class ScenarioTypeEnum(val type: String, val stringId: Int) {

    Alarm("alarm", R.string.host_alarm),
    Schedule("schedule", R.string.ax2_module_schedule),
    Arm("arm", R.string.action_arm),
    Disarm("disarm", R.string.host_disarming),
    ClearAlarm("clearAlarm", R.string.ax2_silent_alarm),
    Fault("fault",R.string.zone_status_breakdown),
    Manual("manual", R.string.hand_mapping);

    companion object{
        /**
         * Accepts Any and compares it to each type string with ==. Only a String equal to a type
         * matches; any other value, including non-String objects, returns null.
         */
        fun parseType(type:Any) :ScenarioTypeEnum?{
            return values().firstOrNull { it.type == type }
        }
    }
}
