/*
 * Holds a mutable points total, zero by default, plus an optional per-user list.
 */
package hik.business.os.convergence.model.bean

data class TotalPointsBean(var points: Long = 0L, val pointList:List<UserPoint>? = null)
