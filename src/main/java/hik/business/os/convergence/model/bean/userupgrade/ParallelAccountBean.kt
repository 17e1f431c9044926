package hik.business.os.convergence.model.bean.userupgrade

/**
 * 并行用户信息
 */
data class ParallelAccountBean(val userParallerInfoVos: List<UserParallerAccount>?, var querySuccess: Boolean = false)
