/*
 * Data holder carrying two CompanyInfos lists and many nullable account fields, with equality and
 * copy generated by the data class.
 */
package hik.business.os.convergence.model.bean.userupgrade

/**
 * Every parameter without a default must be passed, even nullable ones; syncAuth alone rejects
 * null, and the four var fields can change after construction.
 */
data class UserUpgradeDetectBean(
    val epUserInfo: ArrayList<CompanyInfos>?,
    val hpcUserInfo: ArrayList<CompanyInfos>?,
    val upgradeType: Int?,
    val oneHikId: String?,
    val hikId: String?,
    val email: String?,
    val userName: String?,
    val firstName: String?,
    val company: String?,
    val country: String?,
    val type: Int?,
    val typeName: String?,
    val syncAuth: Boolean,
    val lastName: String?,
    val employee: Boolean? = false,
    val token: String?,
    val area: String?,
    val domain: String?,
    val phone: String?,
    val registerType: Int?,
    var hpcCompanyType: Int? = null,
    var registerToken: String? = null,
    var hppTicket: String?,
    var installerEmail: String?

)
