/*
 * Holds an invite account with country and account type codes; only the account can be reassigned.
 */
package hik.business.os.convergence.model.bean.param

class BindDppParam(var inviteAccount:String,val country:Int,val accountType:Int)
