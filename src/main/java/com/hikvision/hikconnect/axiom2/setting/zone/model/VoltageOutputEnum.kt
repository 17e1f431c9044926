/*
 * Pairs each voltage output status with its label resource.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.model

import com.hikvision.hikconnect.axiom2.R

//Description:大小隔离模块输出模式
enum class VoltageOutputEnum(val status: String, val stringId: Int) {
    /**
     * Open is labelled with the general enabled resource, and Close with ax2_hostdef_disable.
     */
    Open(status = "open", stringId = R.string.enabled),
    Close(status = "close", stringId = R.string.ax2_hostdef_disable),
    DisarmedClose(status = "disarmedClose",
            stringId = R.string.ax2_transmitter_voltage_output_disarmed_close);

    companion object {}
}
