/*
 * Carries a password-reset scan request: required encrypt, optional sendTo defaulting to null.
 */
package hik.business.os.convergence.model.bean.param

data class DevicePwdResetScanParam(
    val sendTo: String? = null,
    val encrypt: String
)
