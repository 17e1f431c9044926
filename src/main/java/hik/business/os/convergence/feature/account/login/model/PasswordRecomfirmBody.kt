/*
 * Response body holding a boolean result and a ticket string.
 */
package hik.business.os.convergence.feature.account.login.model

data class PasswordRecomfirmBody(val result:Boolean,val ticket:String)
