package ezpm.logging

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Canvas drawing of a small overlay icon (a Canvas onDraw); [kind] selects the icon.
 *
 * Kind 3: the play badge that the VQA result cards draw over an event picture: a translucent
 * black disc filling the canvas, with a white triangle pointing right at its centre.
 */
class PlayIconDrawer(@JvmField val kind: Int) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        when (kind) {
            3 -> drawPlayBadge(scope)
            else -> throw IllegalStateException("PlayIconDrawer: unknown kind $kind")
        }
    }

    private fun drawPlayBadge(scope: DrawScope) {
        with(scope) {
            val radius = size.minDimension / 2f
            drawCircle(color = Color.Black.copy(alpha = 0.5f), radius = radius, center = center)
            // The triangle sits a little right of the centre so that it looks centred.
            val triangle = Path().apply {
                moveTo(center.x - radius * 0.3f, center.y - radius * 0.45f)
                lineTo(center.x + radius * 0.5f, center.y)
                lineTo(center.x - radius * 0.3f, center.y + radius * 0.45f)
                close()
            }
            drawPath(path = triangle, color = Color.White)
        }
    }
}
