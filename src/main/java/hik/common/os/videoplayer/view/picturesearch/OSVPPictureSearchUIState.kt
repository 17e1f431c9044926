package hik.common.os.videoplayer.view.picturesearch

/**
 * 以图搜图UI态数据
 *
 * @param state 以图搜图状态，详见[OSVPPictureSearchState]
 * @param showRetry 是否显示重试按钮
 * @param autoDismissMs 自动消失时间
 */
data class OSVPPictureSearchUIState(
    val state: OSVPPictureSearchState,
    val showRetry: Boolean = false,
    val autoDismissMs: Long = 2_000
)
