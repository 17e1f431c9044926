/*
 * Lists the wiring modes and gives each a status string, a label resource and positional flags for
 * alarm and lid support.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.model

import com.hikvision.hikconnect.axiom2.R

//Description:防区接线模式，不同检测器支持不同的接线模式
enum class DetectorWiringModeEnum(
        val status: String, val stringId: Int, val supportAlarm: Boolean, val supportLid: Boolean) {
    /**
     * Supports neither, SEOL supports alarm only, and DEOL and TEOL support both.
     */
    NOEOL(status = "noEOL", stringId = R.string.ax2_wiring_mode_no_eol, false, false),
    SEOL(status = "SEOL", stringId = R.string.ax2_wiring_mode_seol, true, false),
    DEOL(status = "DEOL", stringId = R.string.ax2_wiring_mode_deol, true, true),
    TEOL(status = "TEOL", stringId = R.string.ax2_wiring_mode_teol, true, true);

    companion object {}
}
