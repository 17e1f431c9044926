/*
 * Carries a list of serial strings alongside one integer claimType.
 */
package hik.business.os.convergence.model.bean.param

data class ClaimPackageParam(
    val serials: List<String>,
    val claimType: Int
)
