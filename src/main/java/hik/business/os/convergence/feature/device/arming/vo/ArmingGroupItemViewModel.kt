/*
 * Carries one arming group's display data: its name, device counts per state, and which animated
 * button applies.
 */
package hik.business.os.convergence.feature.device.arming.vo

data class ArmingGroupItemViewModel(
    val id: String,
    val groupName: String,
    val armingCount: Int,
    val disarmingCount: Int,
    val offlineCount: Int,
    val noPermissionCount: Int,
    val animatorButton: AnimatorButton
) {
    /**
     * Each group holds exactly one of these values.
     */
    enum class AnimatorButton {
        None,
        StayArming,
        AwayArming,
        Disarming
    }
}
