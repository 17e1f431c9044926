/*
 * Draws a borderless button whose fill is transparent at rest and when disabled, and takes the
 * theme's ctrl3thPressed color while pressed. The text uses the brand color, or txtDis when
 * disabled. Each getter reads OSCWColorTheme.currentColors() at call time, so a base refresh picks
 * up whatever theme is current.
 */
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

    override fun getNormalBgColor(): Int = Color.TRANSPARENT

    // Colours: interaction.overlay.pressed, base.brand.normal and base.text.disabled were tokens of an older
    // schema; here the pressed fill of the transparent (3th) control, core.brand.brand and core.text.txtDis.
    override fun getPressedBgColor(): Int {
        val colors = OSCWColorTheme.currentColors()
        return colors.core.ctrl.ctrl3thPressed.toArgb()
    }

    override fun getDisabledBgColor(): Int = Color.TRANSPARENT

    override fun getNormalTextColor(): Int {
        val colors = OSCWColorTheme.currentColors()
        return colors.core.brand.brand.toArgb()
    }

    override fun getDisabledTextColor(): Int {
        val colors = OSCWColorTheme.currentColors()
        return colors.core.text.txtDis.toArgb()
    }

    /**
     * Returns the base class's size-dependent pixel radius, the same value the background drawable
     * uses.
     */
    override fun getCornerRadius(): Float = getCornerRadiusPx()

    override fun getBorderColor(): Int? = null

    override fun getBorderWidth(): Int = 0
}
