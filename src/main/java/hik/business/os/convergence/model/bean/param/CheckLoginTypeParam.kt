/*
 * Pairs an email string with an integer countryCode as an immutable value.
 */
package hik.business.os.convergence.model.bean.param

data class CheckLoginTypeParam(
    val email: String,
    val countryCode: Int
)
