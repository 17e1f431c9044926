/*
 * Holds an email and two identifiers, each nullable, with data-class equality.
 */
package hik.business.os.convergence.model.bean

data class OriginAccountInfoBean(
        val email: String?,
        val installerId: String?,
        val oneHikId: String?
)
