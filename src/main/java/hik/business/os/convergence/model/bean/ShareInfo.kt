/*
 * Groups one share account's remark with its shared devices, which may be null.
 */
package hik.business.os.convergence.model.bean

data class ShareInfo(
    val id: Int,
    val shareAccount: String,
    val shareDevices: List<ShareDevice>?,
    val shareUserRemark: String
)
