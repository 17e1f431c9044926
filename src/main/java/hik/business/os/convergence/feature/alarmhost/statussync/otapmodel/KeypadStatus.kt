/*
 * Holds one keypad's status as read-only fields that may each be null, keypadID included.
 */
package hik.business.os.convergence.feature.alarmhost.statussync.otapmodel

import androidx.annotation.Keep
import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * Data class equality compares all ten properties, so two statuses are equal only when every value
 * matches, nulls included.
 */
@NoArg
@Keep
data class KeypadStatus(
    val antiDismantle: String?,
    val batteryStatus: String?,
    val batteryType: String?,
    val batteryValue: Int?,
    val heartbeatStatus: String?,
    val keypadID: Int?,
    val onlineStatus: String?,
    val powerSupplySource: String?,
    val signalIntensityValue: Int?,
    val temperatureValue: Int?
)
