package com.hikvision.hikconnect.axiom2.http.bean.constant

/**
 * A subsystem's arm status as the panel reports it; the names are the status strings, the same
 * four that the alarm module's Constants.ArmStatus holds. ezpm.armprocess.ArmStatusMapping maps
 * disarmed and armFailed to its switch cases; the other two fall outside them.
 */
enum class ArmStatusEnum {
    armed,
    disarmed,
    arming,
    armFailed
}
