/*
 * Pairs each device model string with a numeric id and device type.
 */
package com.hikvision.hikconnect.axiom2.constant

enum class DeviceModelEnum(val model: String, val id: Int, val type: ExtDevType) {
    DETECTOR1("123", 1, ExtDevType.Detector);

    companion object{

    }
}
