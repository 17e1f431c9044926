/*
 * Request holding an optional password, a user type and an event type.
 */
package hik.business.os.convergence.feature.account.login.model

data class PasswordRecomfirmParams(val password:String?,val userType:Int,val eventType:Int)
