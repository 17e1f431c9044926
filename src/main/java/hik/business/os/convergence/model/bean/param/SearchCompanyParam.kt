package hik.business.os.convergence.model.bean.param

/**
 * 搜索企业信息的 param
 */
data class SearchCompanyParam(
    val companyName: String,
    val country: String,
    val email: String,
    val hikId: String
)
