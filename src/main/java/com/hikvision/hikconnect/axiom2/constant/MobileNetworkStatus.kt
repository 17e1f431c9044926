package com.hikvision.hikconnect.axiom2.constant

// The device's mobile-signal status strings are in no file: every value here is null, so no status that the device reports matches one and MobileLevel.getMobileLevel gives its own default (LEVEL_0).
/**
 * The mobile-network signal states that [MobileLevel.getMobileLevel] turns into signal icons,
 * from offline up to excellent.
 */
object MobileNetworkStatus {
    val OFFLINE: String? = null
    val POOR_SIGNAL: String? = null
    val LOW_SIGNAL: String? = null
    val MEDIUM_SIGNAL: String? = null
    val HIGH_SIGNAL: String? = null
    val EXCELLENT_SIGNAL: String? = null
}
