/*
 * Holds the spacing, padding, indicator sizes and label text style used to lay out tabs, compared
 * and hashed by value across all six properties. After an identity shortcut, equals checks the
 * properties in declaration order and returns false at the first difference. A null argument, or
 * one of any other type, fails the is-check.
 */
package ezpm.tokens

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

class TabsMetrics(
    val itemSpacing: Dp,
    val itemHorizontalPadding: Dp,
    val itemVerticalPadding: Dp,
    val indicatorHeight: Dp,
    val indicatorTopSpacing: Dp,
    val labelStyle: TextStyle,
) {
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is TabsMetrics) return false

                if (itemSpacing != other.itemSpacing) return false
                if (itemHorizontalPadding != other.itemHorizontalPadding) return false
                if (itemVerticalPadding != other.itemVerticalPadding) return false
                if (indicatorHeight != other.indicatorHeight) return false
                if (indicatorTopSpacing != other.indicatorTopSpacing) return false
                if (labelStyle != other.labelStyle) return false

                return true
        }

        /**
         * Each step multiplies the running hash by 31 before adding the next property's hash, so
         * the six properties are combined in a fixed order. The Int product wraps on overflow
         * instead of failing, and equal metrics always give the same result.
         */
        override fun hashCode(): Int {
                var result = itemSpacing.hashCode()
                result = 31 * result + itemHorizontalPadding.hashCode()
                result = 31 * result + itemVerticalPadding.hashCode()
                result = 31 * result + indicatorHeight.hashCode()
                result = 31 * result + indicatorTopSpacing.hashCode()
                result = 31 * result + labelStyle.hashCode()
                return result
        }

        override fun toString(): String {
                return "TabsMetrics(itemSpacing=$itemSpacing, itemHorizontalPadding=$itemHorizontalPadding, itemVerticalPadding=$itemVerticalPadding, indicatorHeight=$indicatorHeight, indicatorTopSpacing=$indicatorTopSpacing, labelStyle=$labelStyle)"
        }
}
