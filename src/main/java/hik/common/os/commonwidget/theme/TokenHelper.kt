package hik.common.os.commonwidget.theme

import hik.common.os.commonwidget.toArgb

/**
 * Color helper that exposes [OSCWColorTheme] colors as ARGB ints for View-based code.
 */
object TokenHelper {

    /** Secondary text color. */
    @JvmStatic
    fun getCTxt2th(): Int = OSCWColorTheme.currentColors().core.text.txt2th.toArgb()

    /** Disabled icon color. */
    @JvmStatic
    fun getCIcDis(): Int = OSCWColorTheme.currentColors().core.icon.cIcDis.toArgb()
}
