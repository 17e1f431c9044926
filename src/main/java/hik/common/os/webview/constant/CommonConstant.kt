/*
 * String keys and fixed values for page height settings, request parameters, the blank page
 * address and native title options.
 */
package hik.common.os.webview.constant

object CommonConstant {
    const val heightPercent = "heightPercent"
    const val minHeight = "minHeight"

    /**
     * about:blank
     */
    const val aboutBlankUrl = "about:blank"

    const val params = "params"
    const val URL = "url"

    const val NATIVE_TITLE_VISIBLE = "nativeTitleVisibility"
    const val NATIVE_TITLE_TEXT = "nativeTitleText"
}
