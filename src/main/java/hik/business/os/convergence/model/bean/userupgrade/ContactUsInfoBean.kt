/*
 * One contact entry: nullable text with an integer type code.
 */
package hik.business.os.convergence.model.bean.userupgrade

data class ContactUsInfoBean(val content: String?, val type: Int)
