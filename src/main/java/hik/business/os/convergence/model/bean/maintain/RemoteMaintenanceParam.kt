package hik.business.os.convergence.model.bean.maintain

/**
 * @Description 设备维护列表
 *
 */
class RemoteMaintenanceParam(
    val page: Int,
    val pageSize: Int,
    // 搜索内容
    val search: String,
    // 站点编号
    val siteId: String
)
