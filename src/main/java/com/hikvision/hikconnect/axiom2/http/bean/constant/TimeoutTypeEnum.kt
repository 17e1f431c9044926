/*
 * Maps a timeout type name to a constant with its display string resource.
 */
package com.hikvision.hikconnect.axiom2.http.bean.constant

import com.hikvision.hikconnect.axiom2.R

/**
 * 超时类型
 *
 */
enum class TimeoutTypeEnum(val resId: Int) {
    tigger(R.string.axiom_timeout_tigger),
    recover(R.string.axiom_timeout_recover);

    companion object {

        @JvmStatic
        fun getType(name: String?): TimeoutTypeEnum? {
            values().forEach {
                if (it.name == name) {
                    return it
                }
            }
            return null
        }
    }
}
