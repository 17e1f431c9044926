package hik.business.os.convergence.model.bean.account

/**
 * @description : 账户鉴权 实体
 */
data class AccountAuthModel(val towFactor: Int? = null,
                            val trustDeviceList: List<TrustDevice>? = null) {
}
