/*
 * Holds an SSO domain string and an optional integer mode that defaults to null.
 */
package hik.business.os.convergence.feature.account.login.model

data class SSODomain(
        val domain: String,
        val mode: Int? = null
)
