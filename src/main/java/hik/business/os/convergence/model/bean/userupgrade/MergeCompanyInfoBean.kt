package hik.business.os.convergence.model.bean.userupgrade

/**
 * 功能描述：合并公司实体bean
 */
data class MergeCompanyInfoBean constructor(
    val authFlag: String?,
    val companyAddress: String?,// 公司地址
    val companyArea: String?,// 公司区
    val companyCity: String?,// 公司市
    val companyId: String?,// 公司id
    val companyLogo: String?,
    val companyName: String?,// 公司名称
    val companyState: String?,// 公司省份
    val companyStreet: String?,// 公司街道
    val country: String?,
    val installerId: String?,
    val token: String?,
    val userType: String?,
    val vatNumber: String?
)
