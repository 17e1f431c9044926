/*
 * Gives the base button the theme's neutral control fills, plain text colors and a border color,
 * reading OSCWColorTheme.currentColors() on every call. Its refreshBackground also switches the
 * border between cBorder and cBorderDis by enabled state. Like the base stroke, that branch runs
 * only for a positive getBorderWidth, and this class returns 0.
 */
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

    // Colours: base.fill.neutral/neutralPressed/neutralDisabled, base.text.primary/disabled and
    // base.border.normal/disabled were tokens of an older schema; here core.ctrl's
    // ctrl/ctrlPressed/ctrlDisabled, core.text's txt/txtDis and core.border's cBorder/cBorderDis.
    override fun getNormalBgColor(): Int {
        val colors = OSCWColorTheme.currentColors()
        return colors.core.ctrl.ctrl.toArgb()
    }

    override fun getPressedBgColor(): Int {
        val colors = OSCWColorTheme.currentColors()
        return colors.core.ctrl.ctrlPressed.toArgb()
    }

    override fun getDisabledBgColor(): Int {
        val colors = OSCWColorTheme.currentColors()
        return colors.core.ctrl.ctrlDisabled.toArgb()
    }

    override fun getNormalTextColor(): Int {
        val colors = OSCWColorTheme.currentColors()
        return colors.core.text.txt.toArgb()
    }

    override fun getDisabledTextColor(): Int {
        val colors = OSCWColorTheme.currentColors()
        return colors.core.text.txtDis.toArgb()
    }

    override fun getBorderColor(): Int? {
        val colors = OSCWColorTheme.currentColors()
        // Read by createBackgroundDrawable only when the border width is positive.
        return colors.core.border.cBorder.toArgb()
    }

    /**
     * A zero width means neither createBackgroundDrawable nor refreshBackground draws a stroke.
     */
    override fun getBorderWidth(): Int = 0

    override fun getCornerRadius(): Float = getCornerRadiusPx()


    /**
     * 重写 refreshBackground 以支持边框颜色在禁用状态切换
     */
    override fun refreshBackground() {
        val drawable = (background as? GradientDrawable) ?: createBackgroundDrawable()
        // Changes the existing drawable in place, as the base does, so the radius is kept and only
        // the fill and stroke change.
        drawable.setColor(getBackgroundColorByState())

        // 更新边框颜色
        val borderWidth = getBorderWidth()
        if (borderWidth > 0) {
            val colors = OSCWColorTheme.currentColors()
            // Picks the border by the current isEnabled, which the base setEnabled has already
            // updated before it calls this method.
            val borderColor = if (isEnabled) {
                colors.core.border.cBorder.toArgb()
            } else {
                colors.core.border.cBorderDis.toArgb()
            }
            drawable.setStroke(dpToPx(borderWidth), borderColor)
        }
        background = drawable
    }
}
