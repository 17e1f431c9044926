/*
 * Bundles a device serial, tenant id, company id and team-site flag; none of them may be null.
 */
package hik.business.os.convergence.model.bean.param

data class ApplyPinCodeForHCBParam(
    val deviceSerial: String,
    val tenantId: String,
    val isTeamSite: Boolean,
    val companyId: String
)
