/*
 * Holds a nullable list of per-installer upgrade records, null until assigned.
 */
package hik.business.os.convergence.model.bean

class AccountUpgradeInfoBean {
    var accountUpgradeInfoList: List<AccountUpgradeInnerInfoBean>? = null
}
