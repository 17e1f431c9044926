package hik.common.os.accountmodel.kmp.company

/**
 * 公司信息。
 */
data class Company(
    val ability2List: List<CompanyAbility2> = emptyList(),
    val pkg: CompanyPackage? = null,
    val companyId: String? = null,
    val companyLogo: String? = null,
    val companyName: String? = null,
    val authFlag: Int = 0,
    val discountVisible: Boolean = false,
    val postalCodeCapability: Int = 0,
    val supportEmail: String? = null,
    val dppBindStatus: Boolean = false,
    val dppAccount: String? = null,
    val partnerLevel: Int = 0,
    val sapId: String? = null,
    val partnerNo: String? = null,
    val epCompanyType: Int? = null,
    val syscomCompanyId: String? = null,
    val companyExtendTag: Int? = null,
    val pointVipLevel: Int = 0,
    val country: String? = null,
    val companyState: String? = null,
    val companyCity: String? = null,
    val companyStreet: String? = null,
    val companyType: Int = 0,
    val companyAddress: String? = null,
    val vatNumber: String? = null,
)
