package hik.common.os.commonwidget.horizonui.btn

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import hik.common.os.commonwidget.theme.OSCWColorTheme
import hik.common.os.commonwidget.toArgb

/**
 * 横屏幽灵按钮
 *
 */
class OSCWGhostButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : OSCWBaseButton(context, attrs, defStyleAttr) {

    /**
     * Normal and disabled fills are both transparent, so a fill appears only while pressed.
     */
    override fun getNormalBgColor(): Int = Color.TRANSPARENT

    override fun getPressedBgColor(): Int {
        val colors = OSCWColorTheme.currentColors()
        return colors.interaction.overlay.pressed.toArgb()
    }

    override fun getDisabledBgColor(): Int = Color.TRANSPARENT

    override fun getNormalTextColor(): Int {
        val colors = OSCWColorTheme.currentColors()
        return colors.base.brand.normal.toArgb()
    }

    override fun getDisabledTextColor(): Int {
        val colors = OSCWColorTheme.currentColors()
        return colors.base.text.disabled.toArgb()
    }

    /**
     * Uses the size-based radius from OSCWConfig.
     */
    override fun getCornerRadius(): Float = getCornerRadiusPx()

    override fun getBorderColor(): Int? = null

    override fun getBorderWidth(): Int = 0
}
