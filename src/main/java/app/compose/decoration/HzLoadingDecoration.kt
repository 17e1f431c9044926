/*
 * Holds an optional loading color as a value type whose equality and hash depend only on that
 * color.
 */
package app.compose.decoration

import androidx.compose.ui.graphics.Color

/**
 * 加载中装饰
 */
class HzLoadingDecoration(
    val color: Color? = null,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is HzLoadingDecoration) {
            return false
        }
        return color == other.color
    }

    /**
     * A null color hashes to 0, so equal colors always give equal hashes.
     */
    override fun hashCode(): Int = (color?.hashCode() ?: 0) * 31

    override fun toString(): String = "HzLoadingDecoration(color=$color, metricsOverride=null)"
}
