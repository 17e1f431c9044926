/*
 * Pairs each smoke detector mounting status with its label resource.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.model

import com.hikvision.hikconnect.axiom2.R

//Description:烟感安装方向
enum class MountingTypeEnum(val status: String, val stringId: Int) {
    /**
     * Status strings are lower case, "wall" and "ceiling".
     */
    Wall(status = "wall", stringId = R.string.ax2_detector_mounting_type_wall),
    Ceiling(status = "ceiling", stringId = R.string.ax2_detector_mounting_type_ceiling);

    companion object {}
}
