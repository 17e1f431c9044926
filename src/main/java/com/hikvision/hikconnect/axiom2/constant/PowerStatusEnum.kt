/*
 * Maps an extension module's power status string, normal or shorted, to its display string
 * resource.
 */
package com.hikvision.hikconnect.axiom2.constant

import com.hikvision.hikconnect.axiom2.R

/**
 * @Description:扩展模块电源状态
 */
enum class PowerStatusEnum(val status: String, val resId: Int) {
    NORMAL("normal", R.string.status_normal),
    SHORTED("shorted", R.string.ax2_shorted);
}
