package hik.business.os.convergence.model.bean.account

/**
 * @description: 账户鉴权查询参数
 */
data class AccountAuthQueryParam(val type: Int) {
}
