package hik.business.os.convergence.model.bean.userupgrade

/**
 * 功能描述：合并公司参数实体bean
 */
class MergeCompanyInfoParam(val epCompanyId: String?,
                            val hpcCompanyId: String?,
                            val hpcFlag: Boolean,
                            val installerId: String?,
                            val oneHikId: String?,
                            val token: String?,
                            val subscribeStatus: Boolean,
                            val policy: Boolean = true,
                            val loginType: String = "0")
