/*
 * Immutable row data for one arming group: its id and name, a device count for each state (arming,
 * disarming, offline, no permission), and its animator button.
 */
package app.arming

import hik.business.os.convergence.feature.device.arming.vo.ArmingGroupItemViewModel.AnimatorButton

data class ArmingGroupItemViewModel(
        val id: String,
        val groupName: String,
        val armingCount: Int,
        val disarmingCount: Int,
        val offlineCount: Int,
        val noPermissionCount: Int,
        val animatorButton: AnimatorButton
)
