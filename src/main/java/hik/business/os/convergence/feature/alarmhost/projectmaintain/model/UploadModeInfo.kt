/*
 * Carries the PIN code for upload mode, defaulting to an empty string.
 */
package hik.business.os.convergence.feature.alarmhost.projectmaintain.model

data class UploadModeInfo(
    val pinCode: String = "",
)
