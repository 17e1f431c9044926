/*
 * Parcelable summary of an arming group: its id and name, the total device count, and separate
 * counts of arming, disarming, offline and no-permission devices.
 */
package hik.business.os.convergence.feature.device.arming.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArmingGroupViewModel(
    val id: String,
    val groupName: String,
    val totalCount: Int,
    val armingCount: Int,
    val disarmingCount: Int,
    val offlineCount: Int,
    val noPermissionCount: Int
) : Parcelable
