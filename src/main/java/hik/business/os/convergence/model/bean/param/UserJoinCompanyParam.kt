package hik.business.os.convergence.model.bean.param

/**
 * Only phone and lang may be null, defaulting to null; loginClient defaults to "ANDROID", so
 * callers never need to set it.
 */
data class UserJoinCompanyParam (
        val companyId: String,//所属公司 ID
        val companyName: String,//所属公司 名称
        val juridicalInstallerId: String,//所属服务商 ID
        val juridicalInstallerName: String,//所属服务商 名称
        val country: String,//国家操作码
        val email: String,//用户邮箱
        val hikId: String,//HikId
        val firstName: String,//加入公司时填写的 名
        val lastName: String,//加入公司时填写的 姓
        val registerCompanyName: String,//加入公司时填写的 公司名称
        val phone: String? = null,//国家电话码
        val lang: String? = null,//语言编码
        val loginClient: String = "ANDROID"
)
