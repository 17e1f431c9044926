package hik.business.os.convergence.model.bean.userupgrade

/**
 * Describe: 请求员工信息接口参数
 */
data class QueryEmployeeInfoParam(val hpcCompanyId: String, val installerId: String, val oneHikId: String)
