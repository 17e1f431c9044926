/*
 * Support contact details plus case type menus, all nullable, so any of them may be absent.
 */
package hik.business.os.convergence.model.bean.param

data class SupportCaseConfigBean(
    val address: String?,
    val phone: String?,
    val email: String?,
    val caseTypeMenu: List<CaseTypeMenu>?,
)
