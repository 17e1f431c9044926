package hik.business.os.convergence.model.bean.userupgrade

/**
 * OneHik ID登录流程接口传参
 */
data class OneHikIdLoginFlowParam(val service: String, val ticket: String, val version: String? = null,
                                  val loginType: String = "0", var ssoUrl: String? = null,
                                  val token: String? = null, val installerId: String? = null, val userMode: Int? = null,
                                  val companyId: String? = null, val oneHikId: String? = null, val hppTicket: String? = null,
                                  val asTrustDevice: Boolean? = null, val reSendCode: String? = null, val twoFactorToken: String? = null)
