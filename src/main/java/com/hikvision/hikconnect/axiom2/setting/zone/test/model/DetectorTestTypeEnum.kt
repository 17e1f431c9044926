/*
 * Lists detector test types, each with a string value. Other uses lowercase "other", and value
 * defaults to null when omitted.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test.model

public enum class DetectorTestTypeEnum constructor(
    val value: String? = null,

    ) {

    PIR(
        value = "PIR",
    ),
    GLASS_BREAK(
        value = "Glass Break",
    ),
    MAGNET(
        value = "Magnet",
    ),
    SHOCK(
        value =  "Shock"
    ),
    TILT(
        value = "Tilt",
    ),

    Other(
        value = "other",
    );
    companion object{
    }
}
