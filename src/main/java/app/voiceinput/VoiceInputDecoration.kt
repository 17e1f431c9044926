/*
 * Holds an immutable set of sizes, paddings, limits and one opacity for a voice input component,
 * with fields for collapsed, expanded and completed heights, a bottom bar and a search bar
 * section. Every value is a constructor val with a default, so callers pass only the ones they
 * change as named arguments. Equality, hashing and the string form are written out by hand over
 * the same thirty fields in the same order, so two instances built from equal arguments compare
 * equal and hash alike. A field added to the constructor must be added to all three methods, or
 * instances that differ only in it will compare equal.
 */
package app.voiceinput

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Only width is nullable; a caller may pass null explicitly in place of the 343.dp default, and
 * the overrides below each handle that null. All fields are vals holding immutable Dp, Int or
 * Float values, so an instance's hash never changes after construction.
 */
class VoiceInputDecoration(
    // Total component width.
    val width: Dp? = 343.dp,
    // Collapsed height.
    val collapsedHeight: Dp = 52.dp,
    // Minimum height.
    val minHeight: Dp = 52.dp,
    // Minimum height in expanded mode.
    val expandedMinHeight: Dp = 0.dp,
    // Minimum height in completed mode.
    val completedMinHeight: Dp = 74.dp,
    // Maximum number of input lines.
    val maxLines: Int = 6,
    // Character limit.
    val maxLength: Int = 256,
    // Container corner radius.
    val cornerRadius: Dp = 12.dp,
    // Container border thickness.
    val borderWidth: Dp = 2.dp,
    // Left/right content padding.
    val horizontalPadding: Dp = 12.dp,
    // Top content padding.
    val topPadding: Dp = 6.dp,
    // Bottom content padding.
    val bottomPadding: Dp = 6.dp,
    // Spacing between actions.
    val actionSpacing: Dp = 12.dp,
    // Action icon size.
    val actionIconSize: Dp = 24.dp,
    // Trailing action size.
    val trailingActionSize: Dp = 32.dp,
    // Primary action size.
    val primaryActionSize: Dp = 24.dp,
    // Send action icon size.
    val sendActionIconSize: Dp = 16.dp,
    // Bottom bar height.
    val bottomBarHeight: Dp = 28.dp,
    // Horizontal padding for the bottom bar.
    val bottomBarHorizontalPadding: Dp = 12.dp,
    // Icon size for bottom bar actions.
    val bottomBarIconSize: Dp = 16.dp,
    // Search bar title height.
    val searchBarTitleHeight: Dp = 34.dp,
    // Search bar title text size.
    val searchBarTitleFontSize: Dp = 16.dp,
    // Search bar close icon size.
    val searchBarCloseIconSize: Dp = 24.dp,
    // Search bar divider opacity.
    val searchBarDividerAlpha: Float = 0.12f,
    // Search bar input row height.
    val searchBarInputRowHeight: Dp = 32.dp,
    // Search bar title horizontal padding.
    val searchBarTitleHorizontalPadding: Dp = 16.dp,
    // Search bar title vertical padding.
    val searchBarTitleVerticalPadding: Dp = 12.dp,
    // Search bar input row horizontal padding.
    val searchBarInputHorizontalPadding: Dp = 16.dp,
    // Search bar input row bottom padding.
    val searchBarInputBottomPadding: Dp = 16.dp,
    // Gap inside the search bar input row.
    val searchBarInputGap: Dp = 8.dp,
) {
    /**
     * Compares field by field, and the && chain stops at the first mismatch; the identity check
     * first returns true without reading any field when both references are the same object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is not open, so this check admits only VoiceInputDecoration instances and also
        // rejects null, making equals(null) false.
        if (other !is VoiceInputDecoration) return false
        // width is Dp?, so == here is null-safe: two null widths are equal, a null against a
        // non-null width is not. The alpha further down uses compareTo rather than ==, which for
        // Float treats NaN as equal to NaN and 0.0f as different from -0.0f; that agrees with
        // Float.hashCode, which hashes the bit pattern, so equal instances keep equal hashes.
        return width == other.width &&
            collapsedHeight == other.collapsedHeight &&
            minHeight == other.minHeight &&
            expandedMinHeight == other.expandedMinHeight &&
            completedMinHeight == other.completedMinHeight &&
            maxLines == other.maxLines &&
            maxLength == other.maxLength &&
            cornerRadius == other.cornerRadius &&
            borderWidth == other.borderWidth &&
            horizontalPadding == other.horizontalPadding &&
            topPadding == other.topPadding &&
            bottomPadding == other.bottomPadding &&
            actionSpacing == other.actionSpacing &&
            actionIconSize == other.actionIconSize &&
            trailingActionSize == other.trailingActionSize &&
            primaryActionSize == other.primaryActionSize &&
            sendActionIconSize == other.sendActionIconSize &&
            bottomBarHeight == other.bottomBarHeight &&
            bottomBarHorizontalPadding == other.bottomBarHorizontalPadding &&
            bottomBarIconSize == other.bottomBarIconSize &&
            searchBarTitleHeight == other.searchBarTitleHeight &&
            searchBarTitleFontSize == other.searchBarTitleFontSize &&
            searchBarCloseIconSize == other.searchBarCloseIconSize &&
            searchBarDividerAlpha.compareTo(other.searchBarDividerAlpha) == 0 &&
            searchBarInputRowHeight == other.searchBarInputRowHeight &&
            searchBarTitleHorizontalPadding == other.searchBarTitleHorizontalPadding &&
            searchBarTitleVerticalPadding == other.searchBarTitleVerticalPadding &&
            searchBarInputHorizontalPadding == other.searchBarInputHorizontalPadding &&
            searchBarInputBottomPadding == other.searchBarInputBottomPadding &&
            searchBarInputGap == other.searchBarInputGap
    }

    /**
     * Folds the fields in the same order as equals with the multiply-by-31 scheme, so a field's
     * position affects the result; Int overflow wraps silently, which is harmless for a hash.
     * Example: if width hashed to 5 and collapsedHeight to 7, result would be 31 * 5 + 7 = 162
     * before minHeight is folded in.
     */
    override fun hashCode(): Int {
        // A null width contributes 0, consistent with equals treating two null widths as equal.
        var result = width?.hashCode() ?: 0
        result = 31 * result + collapsedHeight.hashCode()
        result = 31 * result + minHeight.hashCode()
        result = 31 * result + expandedMinHeight.hashCode()
        result = 31 * result + completedMinHeight.hashCode()
        // Int fields are added directly, since an Int's hash is its own value.
        result = 31 * result + maxLines
        result = 31 * result + maxLength
        result = 31 * result + cornerRadius.hashCode()
        result = 31 * result + borderWidth.hashCode()
        result = 31 * result + horizontalPadding.hashCode()
        result = 31 * result + topPadding.hashCode()
        result = 31 * result + bottomPadding.hashCode()
        result = 31 * result + actionSpacing.hashCode()
        result = 31 * result + actionIconSize.hashCode()
        result = 31 * result + trailingActionSize.hashCode()
        result = 31 * result + primaryActionSize.hashCode()
        result = 31 * result + sendActionIconSize.hashCode()
        result = 31 * result + bottomBarHeight.hashCode()
        result = 31 * result + bottomBarHorizontalPadding.hashCode()
        result = 31 * result + bottomBarIconSize.hashCode()
        result = 31 * result + searchBarTitleHeight.hashCode()
        result = 31 * result + searchBarTitleFontSize.hashCode()
        result = 31 * result + searchBarCloseIconSize.hashCode()
        result = 31 * result + searchBarDividerAlpha.hashCode()
        result = 31 * result + searchBarInputRowHeight.hashCode()
        result = 31 * result + searchBarTitleHorizontalPadding.hashCode()
        result = 31 * result + searchBarTitleVerticalPadding.hashCode()
        result = 31 * result + searchBarInputHorizontalPadding.hashCode()
        result = 31 * result + searchBarInputBottomPadding.hashCode()
        result = 31 * result + searchBarInputGap.hashCode()
        return result
    }

    /**
     * Builds one line listing every field as name=value in declaration order, separated by a comma
     * and a space; Dp values print through their own toString and a null width prints as null.
     */
    override fun toString(): String {
        return buildString {
            append("HzVoiceInputDecoration(")
            append("width=$width, ")
            append("collapsedHeight=$collapsedHeight, ")
            append("minHeight=$minHeight, ")
            append("expandedMinHeight=$expandedMinHeight, ")
            append("completedMinHeight=$completedMinHeight, ")
            append("maxLines=$maxLines, ")
            append("maxLength=$maxLength, ")
            append("cornerRadius=$cornerRadius, ")
            append("borderWidth=$borderWidth, ")
            append("horizontalPadding=$horizontalPadding, ")
            append("topPadding=$topPadding, ")
            append("bottomPadding=$bottomPadding, ")
            append("actionSpacing=$actionSpacing, ")
            append("actionIconSize=$actionIconSize, ")
            append("trailingActionSize=$trailingActionSize, ")
            append("primaryActionSize=$primaryActionSize, ")
            append("sendActionIconSize=$sendActionIconSize, ")
            append("bottomBarHeight=$bottomBarHeight, ")
            append("bottomBarHorizontalPadding=$bottomBarHorizontalPadding, ")
            append("bottomBarIconSize=$bottomBarIconSize, ")
            append("searchBarTitleHeight=$searchBarTitleHeight, ")
            append("searchBarTitleFontSize=$searchBarTitleFontSize, ")
            append("searchBarCloseIconSize=$searchBarCloseIconSize, ")
            append("searchBarDividerAlpha=$searchBarDividerAlpha, ")
            append("searchBarInputRowHeight=$searchBarInputRowHeight, ")
            append("searchBarTitleHorizontalPadding=$searchBarTitleHorizontalPadding, ")
            append("searchBarTitleVerticalPadding=$searchBarTitleVerticalPadding, ")
            append("searchBarInputHorizontalPadding=$searchBarInputHorizontalPadding, ")
            append("searchBarInputBottomPadding=$searchBarInputBottomPadding, ")
            // The last field has no trailing separator, so the closing parenthesis follows it
            // directly.
            append("searchBarInputGap=$searchBarInputGap")
            append(")")
        }
    }
}
