/*
 * Pairs a registration token with a verification code; neither may be null.
 */
package hik.business.os.convergence.model.bean.param

data class CheckExistEmailCodeParam(val registerToken:String,val verifyCode:String)
