package com.hikvision.hikconnect.axiom2.constant

/**
 * Add-mode control sent to the device; the request carries the constant's name ("enter"/"exit").
 */
enum class CtrlMode {
    enter,
    exit
}
