/*
 * Holds a group id and group name, plus a remark that may be null.
 */
package hik.business.os.convergence.model.bean.armingcontrol

data class ModifyGroupParam(val groupId: String, val groupName: String, val remark: String?)
