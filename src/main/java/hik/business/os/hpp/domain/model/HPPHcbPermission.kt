package hik.business.os.hpp.domain.model

/**
 * HCB 权限模型。
 * 布尔字段未指定时默认值为 false；字符串字段默认使用空字符串。
 */
data class HPPHcbPermission(
    /** 是否拥有系统管理权限。 */
    val systemManagerPermission: Boolean = false,
    /** 是否拥有远程接入权限。 */
    val remoteAccessPermission: Boolean = false,
    /** 远程接入过期时间。 */
    val remoteAccessExpireTime: String = "",
)
