package hik.business.os.convergence.feature.pridatia.ui.filter.model

/**
 * 消息状态过滤条件model
 */
data class MessageStatusFilterModel(var statusType: MessageStatusType = MessageStatusType.ALL_STATUS) :
    BaseMassageFilterModel()
