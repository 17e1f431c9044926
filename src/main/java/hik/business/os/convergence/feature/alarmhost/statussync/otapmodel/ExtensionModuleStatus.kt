/*
 * Carries one extension module's status readings, keyed by the non-null extensionModuleID. Every
 * other field is nullable and stays null when absent.
 */
package hik.business.os.convergence.feature.alarmhost.statussync.otapmodel

import androidx.annotation.Keep

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * Unlike CardReaderStatus, every property is val and there is no signalIntensityValue, so Kotlin
 * code cannot reassign fields after construction.
 */
@NoArg
@Keep
data class ExtensionModuleStatus(
    val antiDismantle: String?,
    val batteryStatus: String?,
    val batteryType: String?,
    val batteryValue: Int?,
    val extensionModuleID: Int,
    val heartbeatStatus: String?,
    val onlineStatus: String?,
    val powerSupplySource: String?,
    val temperatureValue: Int?
)
