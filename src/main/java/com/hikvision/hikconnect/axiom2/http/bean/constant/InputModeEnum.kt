/*
 * Maps input mode names to constants that carry their display string resources.
 */
package com.hikvision.hikconnect.axiom2.http.bean.constant

import com.hikvision.hikconnect.axiom2.R

enum class InputModeEnum(val resId: Int) {
    normalOpen(R.string.ax2_mc_open),
    normalClose(R.string.ax2_mc_closed),
    customize(R.string.ax2_roller_shutter),
    tamper(R.string.ax2_tamper);


    companion object {

        @JvmStatic
        fun getType(name: String?): InputModeEnum? {
            values().forEach {
                if (it.name == name) {
                    return it
                }
            }
            return null
        }
    }
}
