/*
 * Pairs a user with an optional company and a capacity that defaults to EMPTY, and takes its id
 * from the user's installerId.
 */
package hik.business.os.hpp.domain.model

import ezpm.identity.Identifiable

data class HPPUserAuthority(

    /**
     * 用户信息（含 installerId）。
     */
    val user: HPPUser,

    /**
     * 所属企业（如果有）。
     */
    val company: HPPCompany? = null,

    /**
     * 新版企业容量，默认为 `EMPTY`。
     */
    val companyCapacity: HPPNewCompanyCapacity = HPPNewCompanyCapacity.EMPTY
) : Identifiable {
    override val id: String
        get() = user.installerId
}
