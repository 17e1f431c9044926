/*
 * Display options for a toast, all defaulted so a plain text toast limited to two lines needs no
 * arguments; toString prints under the HzToastDecoration name, with colors and metricsOverride
 * fixed as null.
 */
package app.toast

import androidx.compose.ui.graphics.vector.ImageVector
import com.hikvision.commonwidget.compose.controls.toast.HzToastStyle

data class ToastDecoration(
    val style: HzToastStyle = HzToastStyle.Text,
    val maxLines: Int = DEFAULT_MAX_LINES,
    val customIcon: ImageVector? = null,
    val customIconResId: Int? = null,
    val allowsBackgroundInteraction: Boolean? = null,
    val verticalLayout: Boolean? = null,
    val showCloseIcon: Boolean? = null
) {
    // colors and metricsOverride are not configurable here and always print as null
    override fun toString(): String =
        "HzToastDecoration(style=$style, maxLines=$maxLines, customIcon=$customIcon, " +
            "customIconResId=$customIconResId, colors=null, metricsOverride=null, " +
            "allowsBackgroundInteraction=$allowsBackgroundInteraction, verticalLayout=$verticalLayout, " +
            "showCloseIcon=$showCloseIcon)"

    companion object {
        /**
         * ToastManager reads this value, coerced to at least 1, as the line limit of every request
         * it builds.
         */
        const val DEFAULT_MAX_LINES = 2
    }
}
