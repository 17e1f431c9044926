/*
 * Holds an upgrade strategy code and an optional deadline, without data-class equality.
 */
package hik.common.b_os_hpcaccountcapability.model.business

class UserUpgradeStrategyBean(
    val upgradeStrategy: Int,
    val deadline: Long?
)
