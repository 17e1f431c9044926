/*
 * Pairs each LED brightness mode string with a label resource.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.model

import com.hikvision.hikconnect.axiom2.R

//Description:LED亮度
enum class LedBrightnessEnum(val mode: String, val stringId: Int) {
    /**
     * Both values reuse the sensitivity label resources.
     */
    Low(mode = "low", stringId = R.string.detection_sensitity_low),
    High(mode = "high", stringId = R.string.detection_sensitity_high);

    companion object {}
}
