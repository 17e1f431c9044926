package hik.business.os.convergence.model.bean.param

/**
 * 发送已存在邮件验证码的 param
 */
data class SendExistEmailCodeParam(val email: String)
