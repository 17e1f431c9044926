/*
 * Maps an AnimatorButton to a button status: None enables, a value equal to ringingAnimator shows
 * loading, and anything else disables.
 */
package hik.business.os.convergence.feature.device.arming.widget

import hik.business.os.convergence.feature.device.arming.vo.ArmingGroupItemViewModel.AnimatorButton

fun ArmingActionButton.updateButtonStatus(animator: AnimatorButton, ringingAnimator: AnimatorButton) {
    status = when (animator) {
        AnimatorButton.None -> ArmingActionButton.Status.Enabled
        ringingAnimator -> ArmingActionButton.Status.Loading
        else -> ArmingActionButton.Status.Disabled
    }
}
