/*
 * Holds one host status snapshot as read-only fields that may each be null, so callers must handle
 * any value being absent.
 */
package hik.business.os.convergence.feature.alarmhost.statussync.otapmodel

import androidx.annotation.Keep
import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
@Keep
data class HostStatus(
    val WiFiSignal: Int?,
    val WiFiStatus: String?,
    val antiDismantle: String?,
    val batteryStatus: String?,
    val batteryType: String?,
    val batteryValue: Int?,
    val connectedSIM: String?,
    val mobileNetworkStatus: String?,
    val mobileSignal: Int?,
    val monFlowLimit: Int?,
    val networkType: String?,
    val powerSupplySource: String?,
    val usedFlow: Int?,
    val quasaRiaStatus: String?
)
