/*
 * Holds one selectable company row for the account upgrade list, built either from a
 * UserParallerAccount or from a CompanyInfos. Both secondary constructors copy the same identity
 * fields, while the selection and hierarchy flags are vars so the list can change them later.
 */
package hik.business.os.convergence.feature.account.upgrade.model

import hik.business.os.convergence.model.bean.userupgrade.CompanyInfos
import hik.business.os.convergence.model.bean.userupgrade.UserParallerAccount

data class CompanyForSelect(
    val parentIndex: Int,//上层index 上层指的是第一层被选中的条目
    val companyName: String?,
    val country: String?,
    val vatNumber: String?,
    val userType: String?,
    val companyId: String?,
    val installerId: String?,
    val token: String?,
    val parentCompanyDisplay: Boolean? = true,
    val currentAccountFlag: Boolean = false,
    var isSubCompany: Boolean = false,
    var isSelected: Boolean = false,
    var isParentCompany : Boolean = false,
    var subIndex : Int = -1//上层index 上层指的是第二层被选中的条目
) {
    /**
     * Passes false positionally for isSubCompany, so an account row starts as a top-level entry,
     * while isParentCompany and subIndex keep their defaults.
     */
    constructor(parentIndex: Int, account: UserParallerAccount) : this(
        parentIndex,
        account.companyName,
        account.country,
        account.vatNumber,
        account.userType,
        account.companyId,
        account.installerId,
        account.token,
        account.parentCompanyDisplay,
        account.currentAccountFlag,
        false,
        account.isSelected
    )
    /**
     * The named isSelected argument is needed because currentAccountFlag and isSubCompany are
     * skipped here and keep their false defaults.
     */
    constructor(parentIndex: Int, info: CompanyInfos) : this(
        parentIndex,
        info.companyName,
        info.country,
        info.vatNumber,
        info.userType,
        info.companyId,
        info.installerId,
        info.token,
        info.parentCompanyDisplay, isSelected = info.isSelected
    )
}
