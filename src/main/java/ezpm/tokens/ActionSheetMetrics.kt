/*
 * Holds the sizes, spacings and text styles that an action sheet is laid out with, as an immutable
 * value with structural equality. Fifteen values come from the constructor, while overlayAlpha and
 * maxHeightRatio are fixed in the class body, so two instances built from equal arguments are
 * always equal and hash alike. equals, hashCode and toString each walk the same seventeen
 * properties. Any new property needs a line in all three, or equal objects could hash differently
 * or print incompletely.
 */
package ezpm.tokens

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

class ActionSheetMetrics(
    val cornerRadius: Dp,
    val horizontalPadding: Dp,
    val groupSpacing: Dp,
    val headerHorizontalPadding: Dp,
    val headerVerticalPadding: Dp,
    val actionMinHeight: Dp,
    val cancelMinHeight: Dp,
    val titleToMessageSpacing: Dp,
    val actionTextSpacing: Dp,
    val separatorThickness: Dp,
    val titleStyle: TextStyle,
    val messageStyle: TextStyle,
    val actionStyle: TextStyle,
    val destructiveActionStyle: TextStyle,
    val cancelStyle: TextStyle,
) {
        // Same for every instance.
        val overlayAlpha: Float = 0.32f
        val maxHeightRatio: Float = 0.78f

        /**
         * equals returns true at once for the same reference and otherwise returns false at the
         * first differing property. overlayAlpha and maxHeightRatio are the same in every
         * instance, so the result depends only on the fifteen constructor values. Dp values
         * compare by their underlying number, and TextStyle values compare through their own
         * equals.
         */
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                // The is-check also rejects null, so equals(null) is false without a separate
                // test. Because the class is final, only another ActionSheetMetrics passes this
                // check.
                if (other !is ActionSheetMetrics) return false

                if (overlayAlpha != other.overlayAlpha) return false
                if (cornerRadius != other.cornerRadius) return false
                if (horizontalPadding != other.horizontalPadding) return false
                if (groupSpacing != other.groupSpacing) return false
                if (headerHorizontalPadding != other.headerHorizontalPadding) return false
                if (headerVerticalPadding != other.headerVerticalPadding) return false
                if (actionMinHeight != other.actionMinHeight) return false
                if (cancelMinHeight != other.cancelMinHeight) return false
                if (titleToMessageSpacing != other.titleToMessageSpacing) return false
                if (actionTextSpacing != other.actionTextSpacing) return false
                if (separatorThickness != other.separatorThickness) return false
                if (maxHeightRatio != other.maxHeightRatio) return false
                if (titleStyle != other.titleStyle) return false
                if (messageStyle != other.messageStyle) return false
                if (actionStyle != other.actionStyle) return false
                if (destructiveActionStyle != other.destructiveActionStyle) return false
                if (cancelStyle != other.cancelStyle) return false

                return true
        }

        /**
         * The hash starts from overlayAlpha's hash and folds in each later property as 31 * result
         * + hash, in the same order that equals uses. Int arithmetic wraps on overflow instead of
         * failing. As an example, two properties with hashes 1 and 2 would fold to 31 * 1 + 2 =
         * 33.
         */
        override fun hashCode(): Int {
                var result = overlayAlpha.hashCode()
                result = 31 * result + cornerRadius.hashCode()
                result = 31 * result + horizontalPadding.hashCode()
                result = 31 * result + groupSpacing.hashCode()
                result = 31 * result + headerHorizontalPadding.hashCode()
                result = 31 * result + headerVerticalPadding.hashCode()
                result = 31 * result + actionMinHeight.hashCode()
                result = 31 * result + cancelMinHeight.hashCode()
                result = 31 * result + titleToMessageSpacing.hashCode()
                result = 31 * result + actionTextSpacing.hashCode()
                result = 31 * result + separatorThickness.hashCode()
                result = 31 * result + maxHeightRatio.hashCode()
                result = 31 * result + titleStyle.hashCode()
                result = 31 * result + messageStyle.hashCode()
                result = 31 * result + actionStyle.hashCode()
                result = 31 * result + destructiveActionStyle.hashCode()
                result = 31 * result + cancelStyle.hashCode()
                return result
        }

        override fun toString(): String {
                return "ActionSheetMetrics(overlayAlpha=$overlayAlpha, cornerRadius=$cornerRadius, horizontalPadding=$horizontalPadding, groupSpacing=$groupSpacing, headerHorizontalPadding=$headerHorizontalPadding, headerVerticalPadding=$headerVerticalPadding, actionMinHeight=$actionMinHeight, cancelMinHeight=$cancelMinHeight, titleToMessageSpacing=$titleToMessageSpacing, actionTextSpacing=$actionTextSpacing, separatorThickness=$separatorThickness, maxHeightRatio=$maxHeightRatio, titleStyle=$titleStyle, messageStyle=$messageStyle, actionStyle=$actionStyle, destructiveActionStyle=$destructiveActionStyle, cancelStyle=$cancelStyle)"
        }
}
