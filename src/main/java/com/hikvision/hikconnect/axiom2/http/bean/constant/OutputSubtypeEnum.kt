/*
 * Maps output subtype names to constants carrying display string resources, looked up by
 * getOutputSubtypeEnum.
 */
package com.hikvision.hikconnect.axiom2.http.bean.constant

import com.hikvision.hikconnect.axiom2.R

/**
 * 输出子类型
 *
 */
enum class OutputSubtypeEnum(val resId: Int) {
    zoneAlarmTamper(R.string.axiom_minorType_zoneAlarmTamper),
    exDevTamper(R.string.axiom_minorType_exDevTamper),
    hostTamper(R.string.axiom_minorType_hostTamper),
    emergency(R.string.axiom_minorType_emergency),
    medical(R.string.ax2_fault_virtualdefencemedicinealarm),
    fire(R.string.type_fire),
    gas(R.string.gas_event);

    companion object {

        @JvmStatic
        fun getOutputSubtypeEnum(type: String): OutputSubtypeEnum? {
            values().forEach {
                if (it.name == type) {
                    return it
                }
            }
            return null
        }
    }
}
