package hik.common.os.videoplayer.view.access.isolated

/**
 * 精简门禁窗口 UI 状态。
 */
internal data class OSVPAccessIsolatedUiState(
    @Suppress("PropertyName")
    val playState: Int,
    @Suppress("MemberVisibilityCanPrivate")
    val needSecretKey: Boolean
)
