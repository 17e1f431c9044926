package hik.business.os.convergence.feature.device.detail.model

/**
 * @description：检查升级的请求参数
 */
data class InspectUpgradeReq(
    val deviceSerial: String,//"序列号",
    val companyId: String,//"公司ID",
    val productType: String = "HPP",//产品类型,
    val delegateState: Int //"托管类型"
)
