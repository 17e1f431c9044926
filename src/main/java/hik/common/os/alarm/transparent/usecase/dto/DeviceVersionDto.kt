/*
 * Holds a device's serial, its current and latest package versions, and an Int upgrade flag,
 * encoded and decoded with kotlinx.serialization.
 */
package hik.common.os.alarm.transparent.usecase.dto

import kotlinx.serialization.Serializable

@Serializable
data class DeviceVersionDto(
    val currentVersion: String,
    val deviceSerial: String,
    val isNeedUpgrade: Int,
    val latestPkgVersion: String
)
