/*
 * Holds one remote's battery, heartbeat, online and power-supply status; only remoteID is
 * non-null.
 */
package hik.business.os.convergence.feature.alarmhost.statussync.otapmodel

import androidx.annotation.Keep
import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * Keep preserves the class and its field names through code shrinking.
 */
@Keep
@NoArg
data class RemoteStatus(
    val batteryStatus: String?,
    val batteryType: String?,
    val batteryValue: Int?,
    val heartbeatStatus: String?,
    val onlineStatus: String?,
    val powerSupplySource: String?,
    val remoteID: Int
)
