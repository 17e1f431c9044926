/*
 * Pairs each linked alarm event's string value with the string resource that shows its label.
 */
package com.hikvision.hikconnect.axiom2.extdev.model

import com.hikvision.hikconnect.axiom2.R

enum class AlarmLinkedEventEnum(val value: String, val resId: Int) {
    ALARM_TRIGGER("alarmTrigger", R.string.ax2_alarm_trigger_event),
    ALARM_CONFIRM("alarmConfirm", R.string.ax2_alarm_confirm_event);

    companion object
}
