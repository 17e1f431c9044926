/*
 * Draws one title icon, tinted with the given colour. It is sized either by the height of its
 * parent or as a fixed square, depending on the icon height mode.
 */
package ezpm.topnavigation

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.hikvision.commonwidget.compose.components.topnavigation.HzTopNavigationIconHeightMode

@Composable
private fun TitleIconColumnContent(
    iconHeightMode: HzTopNavigationIconHeightMode,
    iconSize: androidx.compose.ui.unit.Dp,
    painter: androidx.compose.ui.graphics.painter.Painter,
    iconColor: androidx.compose.ui.graphics.Color,
) {
    // In TitleAndSubtitle mode the icon fills the parent's height and aspectRatio(1f) sets the
    // width to match, so a 40dp-tall row gives a 40×40 icon. Every other mode uses iconSize for
    // both sides, so 20.dp gives 20×20 whatever the parent's height.
    val modifier =
        if (iconHeightMode == HzTopNavigationIconHeightMode.TitleAndSubtitle) {
            Modifier
                .fillMaxHeight()
                .aspectRatio(1f)
        } else {
            Modifier
                .width(iconSize)
                .height(iconSize)
        }
    // contentDescription is null, so accessibility services treat the icon as decorative.
    Icon(
        painter = painter,
        contentDescription = null,
        modifier = modifier,
        tint = iconColor,
    )
}
