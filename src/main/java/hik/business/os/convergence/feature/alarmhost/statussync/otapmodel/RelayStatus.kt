/*
 * Holds one relay's open and online status, identified by the non-null relayID.
 */
package hik.business.os.convergence.feature.alarmhost.statussync.otapmodel

import androidx.annotation.Keep
import hik.business.os.convergence.model.bean.annotation.NoArg

@Keep
@NoArg
data class RelayStatus(
    val openStatus: String?,
    val onlineStatus: String?,
    val relayID: Int
)
