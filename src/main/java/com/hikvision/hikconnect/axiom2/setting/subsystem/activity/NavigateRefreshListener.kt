package com.hikvision.hikconnect.axiom2.setting.subsystem.activity

/**
 * Told, when the subsystem settings screen closes, what the device's subsystem list needs:
 * "refresh" (the subsystem was already listed) or "addSubsystem" (it is new). The listeners are
 * kept in ezpm.cache3.ListHolder.items.
 */
interface NavigateRefreshListener {
    fun notifyToNavigateRefresh(deviceId: String, type: String)
}
