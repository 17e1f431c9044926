/*
 * Company form record with an id, a name and nested form sections; every property is nullable and
 * defaults to null.
 */
package hik.business.os.convergence.model.bean.form

data class CompanyFormBean(
    val formInformation: List<CompanyFormInfoBean>? = null,
    val id: String? = null,
    val name: String? = null
)
