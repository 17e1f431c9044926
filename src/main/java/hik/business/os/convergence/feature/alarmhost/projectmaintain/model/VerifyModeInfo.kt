/*
 * Carries the PIN code for verify mode, defaulting to an empty string.
 */
package hik.business.os.convergence.feature.alarmhost.projectmaintain.model

data class VerifyModeInfo(
    val pinCode: String = "",
)
