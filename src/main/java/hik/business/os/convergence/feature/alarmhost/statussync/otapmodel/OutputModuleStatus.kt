/*
 * Holds one output module's reported status readings; every field except outputModuleID is
 * nullable, so any of the readings may be absent.
 */
package hik.business.os.convergence.feature.alarmhost.statussync.otapmodel

import androidx.annotation.Keep
import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * Keep stops code shrinking from removing or renaming this class and its fields.
 */
@Keep
@NoArg
data class OutputModuleStatus(
    val antiDismantle: String?,
    val batteryStatus: String?,
    val batteryType: String?,
    val batteryValue: Int?,
    val currentValue: Int?,
    val heartbeatStatus: String?,
    val loadPower: Int?,
    val loadPowerConsumption: Int?,
    val onlineStatus: String?,
    val outputModuleID: Int,
    val powerSupplySource: String?,
    val signalIntensityValue: Int?,
    val temperatureValue: Int?,
    val voltValue: Int?
)
