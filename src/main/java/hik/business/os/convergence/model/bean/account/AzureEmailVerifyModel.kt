/*
 * Carries an email-verification result: error code, redirect URL, first-login flag and session ID.
 */
package hik.business.os.convergence.model.bean.account

data class AzureEmailVerifyModel(val errorCode : String,val redirectUrl : String,
                                val firstLogin : Boolean,val sessionId: String) {
}
