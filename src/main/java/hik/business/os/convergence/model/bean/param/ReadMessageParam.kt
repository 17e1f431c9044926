package hik.business.os.convergence.model.bean.param

/**
 * 标记为已读
 */
class ReadMessageParam(val msgCategory: Int, val msgList: List<String>)
