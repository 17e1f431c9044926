/*
 * Carries the data for one step of a login flow as a Kotlin data class, with two lists of
 * CompanyInfos, an InstallerEntity, account fields and tokens.
 */
package hik.business.os.convergence.model.bean.userupgrade

import hik.business.os.convergence.feature.account.login.model.InstallerEntity

/**
 * Every property has a default, so an instance can be built with no arguments; syncAuth is the
 * only non-nullable one. The four var properties can be reassigned later, and since they count in
 * equals and hashCode, doing so changes equality.
 */
data class OneHikIdLoginFlowBean constructor(
    val nextStep: String? = null,
    val installerEntity: InstallerEntity? = null,
    val epUserInfo: ArrayList<CompanyInfos>? = null,
    val hpcUserInfo: ArrayList<CompanyInfos>? = null,
    val upgradeType: Int? = null,
    val oneHikId: String? = null,
    val hikId: String? = null,
    val email: String? = null,
    val userName: String? = null,
    val firstName: String? = null,
    val company: String? = null,
    val country: String? = null,
    val type: Int? = null,
    val typeName: String? = null,
    val syncAuth: Boolean = false,
    val lastName: String? = null,
    val employee: Boolean? = false,
    val token: String? = null,
    val area: String? = null,
    val domain: String? = null,
    val phone: String? = null,
    val registerType: Int? = null,

    var hpcCompanyType: Int? = null,
    var registerToken: String? = null,
    var hppTicket: String? = null, // hpp授权码
    var installerEmail: String? = null, // 安装员账号
)
