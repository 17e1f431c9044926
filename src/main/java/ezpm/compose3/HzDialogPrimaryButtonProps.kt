package ezpm.compose3

import com.hikvision.commonwidget.compose.controls.button.HzPrimaryButtonState

import ezpm.button.HzPrimaryButtonDecoration

/**
 * 弹框主按钮配置。
 *
 * 只保留 `HzDialog` 需要的状态、图标和高级参数入口。
 */
data class HzDialogPrimaryButtonProps(
    /**
     * 是否允许按钮点击。
     */
    val enabled: Boolean = true,
    /**
     * 按钮状态。
     */
    val state: HzPrimaryButtonState = HzPrimaryButtonState.Default,
    /**
     * 可选左侧图标。
     */
    val leftIcon: Any? = null,
    /**
     * 可选右侧图标。
     */
    val rightIcon: Any? = null,
    /**
     * 可选加载图标。
     */
    val loadingIcon: Any? = null,
    /**
     * 透传到 HDS 按钮的高级参数入口。
     */
    val decoration: HzPrimaryButtonDecoration = HzPrimaryButtonDecoration(),
)
