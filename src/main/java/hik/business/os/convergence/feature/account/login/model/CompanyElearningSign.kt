/*
 * Wraps a single sign string as an immutable data value.
 */
package hik.business.os.convergence.feature.account.login.model

data class CompanyElearningSign(val sign:String)
