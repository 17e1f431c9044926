/*
 * Data class pairing a site name and shared flag with optional failed devices and failure reason.
 */
package hik.business.os.convergence.model.bean.param

data class Faile(

    val deviceFails: List<DeviceFail>?,

    val failReason: String?,

    val shared: Boolean,

    val siteName: String
)
