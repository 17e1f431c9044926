package ezpm.compose3

import ezpm.button.HzTertiaryButtonDecoration

/**
 * 弹框 tertiary 按钮配置。
 *
 * 只保留 `HzDialog` 需要的状态、图标和高级参数入口。
 */
data class HzDialogTertiaryButtonProps(
    /**
     * 是否允许按钮点击。
     */
    val enabled: Boolean = true,
    /**
     * 可选左侧图标。
     */
    val leftIcon: Any? = null,
    /**
     * 可选右侧图标。
     */
    val rightIcon: Any? = null,
    /**
     * 透传到 HDS 按钮的高级参数入口。
     */
    val decoration: HzTertiaryButtonDecoration = HzTertiaryButtonDecoration(),
)
