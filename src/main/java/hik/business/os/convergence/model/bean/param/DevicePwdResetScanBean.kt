/*
 * Carries one read-only verifyCode string; the data class supplies equality and copy().
 */
package hik.business.os.convergence.model.bean.param

data class DevicePwdResetScanBean(val verifyCode: String)
