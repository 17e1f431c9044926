package hik.common.os.axalarmmodule.http.dto

import hik.common.os.axalarmmodule.http.resp.BasePropResp

/**
 * Device status.
 *
 * Used to track device alarm status, wifi connection status, etc.
 */
data class DeviceStatus(
        val tamper: Int,
        val shielded: Boolean,
        val smokeMaze: Int,
        val wifiStatus: Int,
        val faultStatus: Boolean,
        val silence: Boolean,
        val tempHumiditySensor: Int,
        val smokeSensor: Int,
        val smokeAlarm: Int,
        val fireAlarm: Boolean,
        val batteryPower: Int,
        val electricPower: Int
) : BasePropResp()
