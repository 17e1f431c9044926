/*
 * One toast to show; id comes from ToastManager's counter, so two requests with equal messages
 * still compare unequal, which dismiss relies on.
 */
package app.toast

import androidx.compose.ui.graphics.vector.ImageVector
import com.hikvision.commonwidget.compose.controls.toast.HzToastStyle

data class ToastRequest(
    val id: Long,
    val message: String,
    val style: HzToastStyle,
    val durationMillis: Long?,
    val customIcon: ImageVector? = null,
    val customIconResId: Int? = null,
    val maxLines: Int,
    val allowsBackgroundInteraction: Boolean? = null,
    val showCloseIcon: Boolean = false,
    val verticalLayout: Boolean
)
