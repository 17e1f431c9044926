package hik.business.os.convergence.feature.home.model

/**
 * Read-only node record; every field is a non-null String except status.
 */
class SiteBrowseModel(
    val id: String /*节点id*/,
    val name: String /*节点名称*/,
    val status: Int /*节点状态*/,
    val groupId: String /*节点组id*/
)
