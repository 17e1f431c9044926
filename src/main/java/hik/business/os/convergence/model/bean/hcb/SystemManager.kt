/*
 * Holds a system manager's email, first and last name and phone, alongside an installer id.
 */
package hik.business.os.convergence.model.bean.hcb

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class SystemManager(

    val managerEmail: String,

    val managerFirstName: String,

    val managerLastName: String,

    val managerPhone: String,

    val installerId: String,
)
