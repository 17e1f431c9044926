/*
 * Carries one user's identity and contact details as nullable strings in an immutable data class,
 * with generated equality, hashCode and copy.
 */
package hik.business.os.convergence.model.bean.userupgrade

data class MergeUserInfoBean(
    val companyId: String?,
    val email: String?,
    val firstName: String?,
    val imageUrl: String?,
    val lastName: String?,
    val oneHikId: String?,
    val phone: String?,
    val userId: String?,
    val userType: String?
) {
    /**
     * Renders all nine fields in declaration order, with any null field shown as the text null.
     */
    override fun toString(): String {
        return "MergeUserInfoBean(companyId=$companyId, email=$email, firstName=$firstName, imageUrl=$imageUrl, lastName=$lastName, oneHikId=$oneHikId, phone=$phone, userId=$userId, userType=$userType)"
    }
}
