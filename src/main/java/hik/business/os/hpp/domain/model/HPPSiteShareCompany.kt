package hik.business.os.hpp.domain.model

/**
 * 站点分享所属安装商信息
 * @param companyId 安装商 id
 * @param companyName 安装商名称
 * @param email 安装商邮箱
 * @param phone 安装商手机号
 */
data class HPPSiteShareCompany(
    val companyId: String? = null,
    val companyName: String? = null,
    val email: String? = null,
    val phone: String? = null
)
