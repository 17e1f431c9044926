package hik.business.os.convergence.model.bean

/**
 *@desc： 用户总积分
 */
data class UserPoint(val id: String, val name: String, val points: Long, val email: String)
