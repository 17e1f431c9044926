/*
 * Pairs each status string with the string resource used as its label, grouped as threshold
 * states, open or closed modes, connection modes and a roller shutter value.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.model

import com.hikvision.hikconnect.axiom2.R

//Description:告警中心设施状态

enum class AlarmStatusEnum(val status: String, val stringId: Int) {
    //温度阈值状态
    Above(status = "above", stringId = R.string.ax2_detector_above),
    Below(status = "below", stringId = R.string.ax2_detector_below),
    Off(status = "off", stringId = R.string.ax2_status_off),
    //小隔离模块常闭常开模式
    NO(status = "NO", stringId = R.string.ax2_mc_open),
    NC(status = "NC", stringId = R.string.ax2_mc_closed),
    //布防区段状态
    EOL(status = "EOL", stringId = R.string.ax2_detector_connect_mode_eol),
    /**
     * The status uses a hyphen while the constant name uses an underscore, so a lookup must
     * compare status rather than name.
     */
    DEOL_NC(status = "DEOL-NC", stringId = R.string.ax2_detector_connect_mode_deol_nc),
    DEOL_NO(status = "DEOL-NO", stringId = R.string.ax2_detector_connect_mode_deol_no),
    //卷帘门固定值
    RollerShutter(status = "rollerShutter", stringId = R.string.ax2_roller_shutter);

    /**
     * The empty companion lets extension functions be declared on AlarmStatusEnum.Companion.
     */
    companion object {}
}
