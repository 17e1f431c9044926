/*
 * Recursive menu node, in which each SubMenu may hold a nullable list of further SubMenu nodes.
 */
package hik.business.os.convergence.model.bean.param

data class SubMenu(
    val menuType: String?,
    val subMenu: List<SubMenu>?,
)
