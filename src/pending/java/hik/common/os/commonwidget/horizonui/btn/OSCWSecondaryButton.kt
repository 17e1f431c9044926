package hik.common.os.commonwidget.horizonui.btn

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import hik.common.os.commonwidget.theme.OSCWColorTheme
import hik.common.os.commonwidget.toArgb

/**
 * 横屏次按钮
 *
 */
class OSCWSecondaryButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : OSCWBaseButton(context, attrs, defStyleAttr) {

    override fun getNormalBgColor(): Int {
        val colors = OSCWColorTheme.currentColors()
        return colors.base.fill.neutral.toArgb()
    }

    override fun getPressedBgColor(): Int {
        val colors = OSCWColorTheme.currentColors()
        return colors.base.fill.neutralPressed.toArgb()
    }

    override fun getDisabledBgColor(): Int {
        val colors = OSCWColorTheme.currentColors()
        return colors.base.fill.neutralDisabled.toArgb()
    }

    override fun getNormalTextColor(): Int {
        val colors = OSCWColorTheme.currentColors()
        return colors.base.text.primary.toArgb()
    }

    override fun getDisabledTextColor(): Int {
        val colors = OSCWColorTheme.currentColors()
        return colors.base.text.disabled.toArgb()
    }

    override fun getBorderColor(): Int? {
        val colors = OSCWColorTheme.currentColors()
        return colors.base.border.normal.toArgb()
    }

    /**
     * With width 0, the stroke branches in createBackgroundDrawable and refreshBackground are
     * skipped, and the border color is not drawn.
     */
    override fun getBorderWidth(): Int = 0

    override fun getCornerRadius(): Float = getCornerRadiusPx()


    /**
     * 重写 refreshBackground 以支持边框颜色在禁用状态切换
     */
    override fun refreshBackground() {
        val drawable = (background as? GradientDrawable) ?: createBackgroundDrawable()
        drawable.setColor(getBackgroundColorByState())

        // 更新边框颜色
        val borderWidth = getBorderWidth()
        if (borderWidth > 0) {
            val colors = OSCWColorTheme.currentColors()
            val borderColor = if (isEnabled) {
                colors.base.border.normal.toArgb()
            } else {
                colors.base.border.disabled.toArgb()
            }
            // The width is given in dp and converted here. The color is chosen from the current
            // enabled state.
            drawable.setStroke(dpToPx(borderWidth), borderColor)
        }
        background = drawable
    }
}
