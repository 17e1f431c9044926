package hik.business.os.convergence.model.bean.param

/**
 * Every field is required and has no default, so callers must supply all six.
 */
data class UserRepealJoinCompanyParam (
        val recordId: String,//记录 ID
        val companyId: String,//所属公司 ID
        val registerCompanyName: String,//加入公司时填写的 公司名称
        val email: String,//用户邮箱
        val hikId: String,//HikId
        val country: String//国家操作码
)
