/*
 * Pairs each beam direction status with its label resource.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.model

import com.hikvision.hikconnect.axiom2.R

//Description:波束穿越探测器  光束移动方向

enum class DirectionEnum(val status: String, val stringId: Int) {
    /**
     * The names do not match the statuses: Above maps to "LeftToRight" and Below to "RightToLeft".
     */
    Above(status = "LeftToRight", stringId = R.string.ax2_detector_direction_left_to_right),
    Below(status = "RightToLeft", stringId = R.string.ax2_detector_direction_right_to_left),
    /**
     * "Off" is capitalized here, unlike AlarmStatusEnum.Off's "off".
     */
    Off(status = "Off", stringId = R.string.ax2_status_off);

    companion object {}
}
