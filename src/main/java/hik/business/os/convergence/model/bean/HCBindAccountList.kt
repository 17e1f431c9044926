/*
 * Wraps the bound accounts in a list that defaults to empty when the constructor gets no list.
 */
package hik.business.os.convergence.model.bean

data class HCBindAccountList (
    val binds: List<HCBindAccountBean> = emptyList()
)
