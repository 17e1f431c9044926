package ezpm.tokens

import androidx.compose.ui.graphics.Color
import kotlin.ranges.coerceIn

internal object ColorUtils2 {
    // colorValue is a packed Compose Color; alpha is clamped to 0..1.
    @JvmStatic
    fun withAlpha(colorValue: Long, alpha: Float): Long {
        // toULong keeps the same bits. Example: alpha 1.4 is stored as 1.0 and -0.2 as 0.0.
        return Color(colorValue.toULong()).copy(alpha = alpha.coerceIn(0f, 1f)).value.toLong()
    }
}
