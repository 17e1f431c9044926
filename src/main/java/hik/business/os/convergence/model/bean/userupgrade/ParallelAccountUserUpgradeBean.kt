package hik.business.os.convergence.model.bean.userupgrade

/**
 * 选择并行账号升级结果信息
 */
data class ParallelAccountUserUpgradeBean(val oneHikId: String, val upgradeType: Int, val token: String,
                                          val epInfos: ArrayList<UserUpgradeEpInfo>?, val hpcInfos: ArrayList<UserUpgradeEpInfo>?)
