package hik.business.os.hpp.domain.model

/**
 * 用户所属企业
 * @param companyId 企业 id
 * @param country 国家
 * @param name 企业名称
 * @param companyCode 地域编码
 * @param authFlag 认证状态
 * @param isForceBlank 强制完善信息标记
 * @param companyType 企业类型
 */
data class HPPCompany(
    val companyId: String,
    val country: String = "",
    val name: String = "",
    val companyCode: String = "",
    val authFlag: Int = 0,
    val isForceBlank: Int = 0,
    val companyType: Int = 0
)
