/*
 * Carries the account and code submitted for email verification.
 */
package hik.business.os.convergence.model.bean.account

/**
 * Only account and verifyCode must be given; accountType and loginClient default to 0, deviceCode
 * to null.
 */
data class AzureEmailVerifyParams(val account : String,
                                  val accountType : Int = 0,
                                  val verifyCode : String,
                                  val deviceCode: String? = null,
                                  val loginClient: Int = 0) {
}
