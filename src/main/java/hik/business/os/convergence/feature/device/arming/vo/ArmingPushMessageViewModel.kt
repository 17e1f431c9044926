/*
 * Parcelable push message about an arming group, with its text, group id and name, a time string
 * and two integer type codes.
 */
package hik.business.os.convergence.feature.device.arming.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ArmingPushMessageViewModel(
    val content: String,
    val groupId: String,
    val groupName: String,
    val time: String,
    val type: Int,
    val subType: Int
) : Parcelable
