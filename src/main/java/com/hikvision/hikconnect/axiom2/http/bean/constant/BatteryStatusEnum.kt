package com.hikvision.hikconnect.axiom2.http.bean.constant

/**
 * Battery state of the alarm panel as the device reports it: ON when a battery is in use, and
 * its lowPower / normal charge state. The names are the reported values.
 */
enum class BatteryStatusEnum {
    ON,
    lowPower,
    normal
}
