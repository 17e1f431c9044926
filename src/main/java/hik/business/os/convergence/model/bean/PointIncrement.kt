/*
 * Holds one integer that defaults to zero when built without an argument.
 */
package hik.business.os.convergence.model.bean

data class PointIncrement(val pointIncrement: Int = 0)
