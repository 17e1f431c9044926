package hik.business.os.convergence.model.bean.account

/**
 * 灰度配置的请求参数
 */
data class AccountGrayListParams(val functionKeys : List<String>,
                                 val countryCode : String,
                                 val tenantId : String?,
                                 val clientSource: Int?,
                                 val productId: String?,
                                 val businessId: Int?,
                                 val countryType: Int?) {
}
