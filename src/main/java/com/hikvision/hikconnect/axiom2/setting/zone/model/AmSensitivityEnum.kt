/*
 * Pairs each sensitivity mode string with its label resource.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.model

import com.hikvision.hikconnect.axiom2.R

//Description:防盗灵敏度
enum class AmSensitivityEnum(val mode: String, val stringId: Int) {
    Low(mode = "low", stringId = R.string.detection_sensitity_low),
    Medium(mode = "medium", stringId = R.string.detection_sensitity_middle),
    /**
     * Normal and Medium are separate values with different labels.
     */
    Normal(mode = "normal", stringId = R.string.normal),
    High(mode = "high", stringId = R.string.detection_sensitity_high);

    companion object {}
}
