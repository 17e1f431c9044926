package hik.business.os.hpp.domain.model

/**
 * 站点内安装商管理员信息
 * @param installerId 安装商 id
 * @param installerEmail 安装商邮箱
 * @param installerPhone 安装商手机
 * @param siteAllPermission 站点全部权限
 * @param siteHandOverPermission 站点移交权限
 */
data class HPPSiteInstallerManager(
    val installerId: String,
    val installerEmail: String? = null,
    val installerPhone: String? = null,
    val siteAllPermission: Boolean? = null,
    val siteHandOverPermission: Boolean? = null
)
