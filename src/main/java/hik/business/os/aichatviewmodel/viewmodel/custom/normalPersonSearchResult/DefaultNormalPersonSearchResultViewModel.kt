package hik.business.os.aichatviewmodel.viewmodel.custom.normalPersonSearchResult

/**
 * 默认自定义消息 ViewModel。
 */
internal class DefaultNormalPersonSearchResultViewModel(
    customPayloadJson: String?,
) : BaseNormalPersonSearchResultViewModel(customPayloadJson)
