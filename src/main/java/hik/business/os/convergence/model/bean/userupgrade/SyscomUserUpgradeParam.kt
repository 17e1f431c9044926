/*
 * Data class bundling the policy and subscription flags with a login type, and gaining generated
 * equality and copy.
 */
package hik.business.os.convergence.model.bean.userupgrade

data class SyscomUserUpgradeParam(
    val policy: Boolean,
    val subscribeStatus: Boolean,
    val loginType: String = "0",//登录类型 写0
)
