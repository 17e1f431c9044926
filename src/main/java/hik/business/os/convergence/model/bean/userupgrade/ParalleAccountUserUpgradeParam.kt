package hik.business.os.convergence.model.bean.userupgrade

/**
 * 并行普通用户升级接口传参
 */
class ParalleAccountUserUpgradeParam constructor(val epCompanyId: String?, val oneHikId: String?,
                                             val policy: Boolean, val token: String?,
                                             val loginType: String = "0")
