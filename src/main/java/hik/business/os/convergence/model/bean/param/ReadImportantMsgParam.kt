package hik.business.os.convergence.model.bean.param

/**
 * 标记重要消息已读入参
 */
class ReadImportantMsgParam(val id: String)
