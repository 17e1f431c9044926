/*
 * Holds one privacy permission's code, its data period and whether the client HPC already has it;
 * every field is nullable.
 */
package hik.business.os.convergence.feature.site.model

data class PrivacyPermissionDetail(
    val permission: String?,//隐私权限码
    val timeType: String?,//数据周期
    val ax2HpcPermission: String?//客户端HPC是否已拥有权限
)
