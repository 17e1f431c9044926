package ezpm.compose3

import androidx.compose.ui.unit.Dp

import com.hikvision.commonwidget.compose.components.dialog.HzDialogActionLayout
import com.hikvision.commonwidget.compose.components.dialog.HzDialogStyle

import ezpm.tokens.DialogMetrics

/**
 * 弹框装饰参数。
 *
 * 这些参数负责决定按钮怎么摆、弹框是否展示“×”关闭按钮以及按钮替换内容。
 */
data class HzDialogDecoration(
    /**
     * 是否展示弹框内部的“×”关闭按钮。
     */
    val showsCloseButton: Boolean = true,
    /**
     * 确认按钮是否显示为次要按钮。
     */
    val isConfirmButtonSecondary: Boolean = false,
    /**
     * 是否允许点击遮罩后关闭弹框。
     */
    val allowsBackgroundDismiss: Boolean? = null,
    /**
     * 按钮排列方式，默认横向排布。
     */
    val actionLayout: HzDialogActionLayout = HzDialogActionLayout.Horizontal,
    /**
     * 弹框样式，默认 [HzDialogStyle.Tip]。
     */
    val style: HzDialogStyle = HzDialogStyle.Tip,
    /**
     * 正文文案。
     */
    val message: String? = null,
    /**
     * Checkbox 选项配置。
     */
    val checkboxOption: Any? = null,
    /**
     * 取消按钮文案。
     */
    val cancelText: String? = null,
    /**
     * 自定义图标。
     */
    val customIcon: Any? = null,
    /**
     * 自定义图标资源 id。
     */
    val customIconResId: Int? = null,
    /**
     * 标题最大行数。
     */
    val titleLineLimit: Int = 2,
    /**
     * 正文最大行数。
     */
    val messageLineLimit: Int? = 4,
    /**
     * 覆盖确认按钮的颜色策略。
     */
    val confirmButtonColors: Any? = null,
    /**
     * 覆盖取消按钮的颜色策略。
     */
    val cancelButtonColors: Any? = null,
    val confirmPrimaryButtonProps: HzDialogPrimaryButtonProps = HzDialogPrimaryButtonProps(),

    val confirmSingleButtonProps: HzDialogTertiaryButtonProps = HzDialogTertiaryButtonProps(),
    val cancelButtonProps: HzDialogTertiaryButtonProps = HzDialogTertiaryButtonProps(),
    /**
     * Dialog metrics override.
     */
    val metricsOverride: DialogMetrics? = null,
    /**
     * 遮罩顶部内边距，弹框随之向下平移；默认为 0。
     */
    val overlayTopInset: Dp = Dp(0f),
)
