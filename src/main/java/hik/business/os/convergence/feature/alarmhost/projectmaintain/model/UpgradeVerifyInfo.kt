/*
 * Holds upgrade verify settings: mode defaults to verify, and upload mode is optional.
 */
package hik.business.os.convergence.feature.alarmhost.projectmaintain.model

data class UpgradeVerifyInfo(
    val mode: String = "verify",
    val verifyMode: VerifyModeInfo,
    var uploadMode: UploadModeInfo? = null
)
