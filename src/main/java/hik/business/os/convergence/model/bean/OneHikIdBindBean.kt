package hik.business.os.convergence.model.bean

/**
 * OneHike帐号绑定
 *
 * @param hikId 账号
 * @param email 预绑定邮箱
 * @param phone 预绑定的手机(可为空)
 * @param originalHikId  原始的hikid
 *
 */
data class OneHikIdBindBean(
        val hikId: String,
        val email: String,
        val phone: String?,
        val originalHikId: String
)
