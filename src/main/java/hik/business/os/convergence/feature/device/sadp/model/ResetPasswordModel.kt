/*
 * Carries reset-password parameters; the parser fills each absent query parameter with an empty
 * string.
 */
package hik.business.os.convergence.feature.device.sadp.model

data class ResetPasswordModel(
    val type: String,
    val deviceSerial: String,
    val deviceName: String,
    val siteId: String,
    val siteName: String,
    val siteOwnerName: String,
    val deviceSdkSerial: String
)
