package hik.business.os.convergence.model.bean.userupgrade

/**
 * 后台查询返回信息
 */
data class QueryEmployeeInfoBean(val epInfo: MergeUserInfo?, val hpcInfo: MergeUserInfo?)
