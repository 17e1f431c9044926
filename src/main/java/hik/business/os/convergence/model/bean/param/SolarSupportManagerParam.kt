package hik.business.os.convergence.model.bean.param

/**
 * description： 新建光伏特权入参
 */
data class SolarSupportManagerParam(
    val deviceSerial: String,//设备序列号
    val siteId: String,//支持人的站点ID
    val systemType: Int//系统类型
)
