package hik.business.os.convergence.model.bean.param

/**
 * 发送不支持通知邮件的 param
 */
data class SendUnsupportedParam(val email: String, val emailTitle: String,
                                val templateLang: String, val type: Int)
