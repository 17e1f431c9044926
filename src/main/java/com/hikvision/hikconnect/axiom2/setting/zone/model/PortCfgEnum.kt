/*
 * Pairs each port configuration status with its label resource.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.model

import com.hikvision.hikconnect.axiom2.R

//Description:变送器端口配置
enum class PortCfgEnum(val status: String, val stringId: Int) {
    AntiMasking(status = "antiMasking", stringId = R.string.ax2_detector_anti_masking_enabled),
    Output(status = "output", stringId = R.string.ax2_transmitter_port_cfg_output),
    /**
     * Close uses the general off label rather than a port-specific one.
     */
    Close(status = "close", stringId = R.string.off);

    companion object {}
}
