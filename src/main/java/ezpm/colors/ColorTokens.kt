package ezpm.colors

import androidx.compose.ui.graphics.Color
import com.hikvision.commonwidget.compose.core.theme.ColorResolutionMode
import ezpm.tokens.ColorTokenResolver

// Returns the first color that resolves among the given keys, in order.
fun ColorTokenResolver.resolveColor(
    mode: ColorResolutionMode,
    key: String,
    vararg keys: String
): Color {
    // The required first key guarantees a non-empty candidate list.
    val allKeys = listOf(key, *keys)
    // Stops at the first non-null match. If no key resolves, it throws IllegalStateException.
    return allKeys.firstNotNullOfOrNull { resolveColor(it, mode) }
        ?: error("Missing core token for keys: ${allKeys.joinToString()}")
}
