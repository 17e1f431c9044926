/*
 * Draws a borderless text button whose label uses the link color and whose fill is transparent at
 * rest and when disabled. While pressed, the fill takes the theme's ctrl3thPressed color. Colors
 * are read from the current theme on each getter call, so a base refresh follows theme changes.
 */
package hik.common.os.commonwidget.horizonui.btn

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import hik.common.os.commonwidget.theme.OSCWColorTheme
import hik.common.os.commonwidget.toArgb

/**
 * 横屏版文本按钮
 *
 */
class OSCWTextButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : OSCWBaseButton(context, attrs, defStyleAttr) {

    override fun getNormalBgColor(): Int = Color.TRANSPARENT

    // Colours: interaction.overlay.pressed, base.link.normal and base.text.disabled were tokens of an older
    // schema; here the pressed fill of the transparent (3th) control, core.link.cLink and core.text.txtDis.
    override fun getPressedBgColor(): Int {
        val colors = OSCWColorTheme.currentColors()
        return colors.core.ctrl.ctrl3thPressed.toArgb()
    }

    override fun getDisabledBgColor(): Int = Color.TRANSPARENT

    override fun getNormalTextColor(): Int {
        val colors = OSCWColorTheme.currentColors()
        // The label uses the cLink color rather than a brand or plain text color.
        return colors.core.link.cLink.toArgb()
    }

    override fun getDisabledTextColor(): Int {
        val colors = OSCWColorTheme.currentColors()
        return colors.core.text.txtDis.toArgb()
    }

    /**
     * Returns zero, but the base background takes its radius from getCornerRadiusPx, so the
     * pressed fill still follows the size-dependent config radius.
     */
    override fun getCornerRadius(): Float = 0f

    override fun getBorderColor(): Int? = null

    override fun getBorderWidth(): Int = 0
}
