/*
 * Data holder with four nullable fields, two of them UserUpgradeEpInfo lists.
 */
package hik.business.os.convergence.model.bean.userupgrade

data class UserUpgradeBean(val oneHikId: String?, val upgradeType: Int?, val epInfos: ArrayList<UserUpgradeEpInfo>?, val hpcInfos: ArrayList<UserUpgradeEpInfo>?)
