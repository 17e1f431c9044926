/*
 * Holds the arming status and optional arming way decoded from a control result, and is parcelable
 * through Parcelize.
 */
package hik.business.os.convergence.feature.device.arming.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArmingControlResultStateViewModel(
    val armingStatus: ArmingStatus,
    val ways: Ways?
) : Parcelable
