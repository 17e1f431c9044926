/*
 * Pairs each detection mode string with the string resource used as its label.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.model

import com.hikvision.hikconnect.axiom2.R

//Description:防盗探测器检测模式
enum class AmModeEnum(val mode: String, val stringId: Int) {
    Arm(mode = "arm", stringId = R.string.ax2_detector_am_mode_arm),
    /**
     * The mode string is camel case, "armOrDisarm".
     */
    ArmOrDisarm(mode = "armOrDisarm", stringId = R.string.ax2_detector_am_mode_armordisarm);

    companion object {}
}
