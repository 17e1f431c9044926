/*
 * Describes one company. Every field defaults to an empty string or false, and only
 * juridicalInstallerId and isSelected can change after construction.
 */
package hik.business.os.convergence.model.bean

import java.io.Serializable

data class CompanyInfo(
    val companyName: String = "",
    val recordId: String = "",
    val country: String = "",
    val fullName: String = "",
    val id: String = "",
    var juridicalInstallerId: String = "",
    var isSelected: Boolean = false
):Serializable
