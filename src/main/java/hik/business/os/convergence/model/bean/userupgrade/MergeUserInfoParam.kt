/*
 * Bundles two nullable company IDs and a required boolean flag into one immutable value.
 */
package hik.business.os.convergence.model.bean.userupgrade

data class MergeUserInfoParam(
    val epCompanyId: String?,
    val hpcCompanyId: String?,
    val hpcFlag: Boolean
) {
    /**
     * Null IDs print as the text null.
     */
    override fun toString(): String {
        return "MergeUserInfoParam(epCompanyId=$epCompanyId, hpcCompanyId=$hpcCompanyId, hpcFlag=$hpcFlag)"
    }
}
