/*
 * Pairs an installer id and a user id with an optional phone, email and user name.
 */
package hik.business.os.convergence.model.bean.param

data class BindHCParam(val installerId:String,val userId:String,val phone:String?,val email:String?,val userName:String?)
