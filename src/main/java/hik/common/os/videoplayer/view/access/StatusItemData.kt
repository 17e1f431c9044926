package hik.common.os.videoplayer.view.access

/** 单个状态词条数据（数据驱动）。 */
internal data class StatusItemData(
    val iconRes: Int,            // 图标资源 drawableRes
    val text: String,
    val textColorRes: Int,       // 文字颜色资源
    val marginStart: Int,
    val tag: String
)
