/*
 * Error that ends the auto-login chain once the presenter handled the result.
 */
package hik.business.os.convergence.feature.account.loginauth.presenter

internal class LoginUserInfoHandledException : RuntimeException()
