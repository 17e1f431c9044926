package hik.common.os.videoplayer.view.picturesearch

/**
 * 图片搜索的 UI 状态
 */
sealed interface OSVPPictureSearchState {
    /**
     * 无状态
     */
    data object Idle : OSVPPictureSearchState

    /**
     * 分析中状态
     */
    data object Analyzing : OSVPPictureSearchState

    /**
     * 失败状态
     * @property message 提示信息
     */
    data class Failure(val message: String = "") : OSVPPictureSearchState

    /**
     * 有效目标状态，需展示图片和BBoxView
     * @property bBox BBox信息
     * @property imagePath 图片路径
     */
    data class Success(
        val bBox: OSVPPictureSearchBBox,
        val imagePath: String,
    ) : OSVPPictureSearchState

    /**
     * 无目标的状态，一般用于展示无目标提示信息
     * @property message 提示信息
     */
    data class NoTarget(val message: String = "") : OSVPPictureSearchState
}
