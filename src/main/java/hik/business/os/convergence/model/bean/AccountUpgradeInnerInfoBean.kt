/*
 * Pairs an installer id with a mutable last-shown time stored as Long.
 */
package hik.business.os.convergence.model.bean

class AccountUpgradeInnerInfoBean(
    var lastShowDate: Long,
    val installerId: String
) {
}
