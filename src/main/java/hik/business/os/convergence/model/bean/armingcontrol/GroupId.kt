/*
 * Wraps one group identifier string in a data class, giving value-based equality.
 */
package hik.business.os.convergence.model.bean.armingcontrol

data class GroupId (val groupId:String)
