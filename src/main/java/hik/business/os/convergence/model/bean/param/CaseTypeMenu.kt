/*
 * Describes a case type menu by its type, reply text and a list of SubMenu entries, each possibly
 * null.
 */
package hik.business.os.convergence.model.bean.param

data class CaseTypeMenu(
    val menuType:Int?,
    val reply:String?,
    val subMenu:List<SubMenu>?
)
