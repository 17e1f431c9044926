package hik.business.os.convergence.model.bean

/**
 * @property groupId 站点分组ID
 * @property groupName 站点分组名称
 */
data class SiteGroupBean(
    var groupId: String?,
    var groupName: String?
)
