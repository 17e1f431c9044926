package hik.business.os.aichatviewmodel.viewmodel.custom.logicalResourceSearchResult

/**
 * 默认自定义消息 ViewModel。
 */
internal class DefaultLogicalResourceSearchResultViewModel(
    customPayloadJson: String?,
) : BaseLogicalResourceSearchResultViewModel(customPayloadJson)
