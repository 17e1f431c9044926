/*
 * Pairs a group id with page and pageSize; as a plain class, equality is by identity.
 */
package hik.business.os.convergence.model.bean.armingcontrol

class PageGroupId(val groupId: String,val page: Int,val pageSize: Int)
