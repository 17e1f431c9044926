/*
 * Wraps a list of contact entries, each a typed content string.
 */
package hik.business.os.convergence.model.bean.userupgrade

data class ContactUsInfo(val list: List<ContactUsInfoBean>)
