/*
 * Describes one bound account with a required id and name and an optional email and phone.
 */
package hik.business.os.convergence.model.bean

data class HCBindAccountBean(
    val id: String,
    val hcName: String,
    val email: String?,
    val phone: String?
)
