/*
 * Unchecked exception type with no message or extra state.
 */
package hik.business.os.convergence.feature.account.loginauth.presenter

internal class LoginUserInfoInvalidException : RuntimeException()
