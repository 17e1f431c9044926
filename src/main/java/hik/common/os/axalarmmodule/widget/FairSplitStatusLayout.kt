/*
 * Places two visible children in one row, with the first pinned to the start edge and the second
 * to the end edge. Any other child count, or a GONE child among the two, falls back to stacking
 * every child at the top-left padding corner. onMeasure measures both children once with an
 * AT_MOST probe and feeds their natural widths to allocateWidths. It then measures them again with
 * EXACTLY widths, and onLayout places them using those second-pass sizes. Children must carry
 * MarginLayoutParams, which the layout-params overrides enforce, and horizontal positions mirror
 * under RTL.
 */
package hik.common.os.axalarmmodule.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat

/**
 * A fair 2-child horizontal layout so both texts stay
 * useful even when one side has a long string.
 *
 * Width allocation rules:
 * 1. If both children can fit using their measured widths, keep them as-is.
 * 2. If one child fits within half of the available width, give it only what it needs and give
 *    the remainder to the other child.
 * 3. Otherwise split the available width evenly so both ends can ellipsize.
 */
class FairSplitStatusLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Example with totalWidth 300: natural widths 100 and 250 need 350, half is 150, so start
     * keeps 100 and end gets 200; widths 200 and 250 fit neither half, giving 150 and 150. An odd
     * total such as 301 gives the extra pixel to the end child.
     */
    private fun allocateWidths(
        startMeasuredWidth: Int,
        endMeasuredWidth: Int,
        totalWidth: Int
    ): Pair<Int, Int> {
        // A zero or negative budget gives both children zero width instead of letting the split
        // produce negative widths.
        if (totalWidth <= 0) {
            return 0 to 0
        }

        val combinedMeasuredWidth = startMeasuredWidth + endMeasuredWidth
        // Under rule 1 the returned widths can sum to less than totalWidth, so the row may be
        // narrower than the space offered.
        if (combinedMeasuredWidth <= totalWidth) {
            return startMeasuredWidth to endMeasuredWidth
        }

        val halfWidth = totalWidth / 2
        return when {
            // Start is checked first, but both cannot fit within half here, since that would
            // already have passed the combined check.
            startMeasuredWidth <= halfWidth -> {
                startMeasuredWidth to (totalWidth - startMeasuredWidth)
            }

            endMeasuredWidth <= halfWidth -> {
                (totalWidth - endMeasuredWidth) to endMeasuredWidth
            }

            else -> halfWidth to (totalWidth - halfWidth)
        }
    }

    /**
     * Vertical padding and this child's own vertical margins are removed before
     * getChildMeasureSpec merges the parent spec with the child's height param.
     */
    private fun childHeightMeasureSpec(
        heightMeasureSpec: Int,
        layoutParams: MarginLayoutParams
    ): Int {
        val usedHeight = paddingTop + paddingBottom + layoutParams.topMargin + layoutParams.bottomMargin
        return getChildMeasureSpec(heightMeasureSpec, usedHeight, layoutParams.height)
    }

    /**
     * Margins on the right and bottom are ignored here, and all children overlap at the same
     * top-left point.
     */
    private fun layoutFallback() {
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child.visibility == GONE) {
                continue
            }
            val layoutParams = child.layoutParams as MarginLayoutParams
            val left = paddingLeft + layoutParams.leftMargin
            val top = paddingTop + layoutParams.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
        }
    }

    /**
     * Example: content area 48 tall with no margins and a child 20 tall gives an offset of 14, so
     * the child's top lands 14 below contentTop.
     */
    private fun layoutVerticallyCentered(
        child: View,
        left: Int,
        contentTop: Int,
        contentBottom: Int,
        layoutParams: MarginLayoutParams
    ) {
        // A child taller than the content area is pinned to the top instead of centered.
        val centerOffset = ((contentBottom - contentTop - layoutParams.topMargin - layoutParams.bottomMargin -
            child.measuredHeight) / 2).coerceAtLeast(0)
        val top = contentTop + layoutParams.topMargin + centerOffset
        child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
    }

    /**
     * Every non-GONE child is measured against the full spec with nothing used. The size is the
     * largest child plus margins and padding, which matches the overlapping placement in
     * layoutFallback.
     */
    private fun measureFallback(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var maxChildWidth = 0
        var maxChildHeight = 0
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child.visibility == GONE) {
                continue
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val layoutParams = child.layoutParams as MarginLayoutParams
            maxChildWidth = maxOf(
                maxChildWidth,
                child.measuredWidth + layoutParams.leftMargin + layoutParams.rightMargin
            )
            maxChildHeight = maxOf(
                maxChildHeight,
                child.measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin
            )
        }

        val widthPadding = paddingLeft + paddingRight
        val heightPadding = paddingTop + paddingBottom
        val resolvedWidth = resolveSize(maxChildWidth + widthPadding, widthMeasureSpec)
        val resolvedHeight = resolveSize(maxChildHeight + heightPadding, heightMeasureSpec)
        setMeasuredDimension(resolvedWidth, resolvedHeight)
    }

    /**
     * The unchecked MarginLayoutParams casts in onLayout, onMeasure and the fallbacks depend on
     * this check and the generators below.
     */
    public override fun checkLayoutParams(params: LayoutParams): Boolean = params is MarginLayoutParams

    public override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    public override fun generateLayoutParams(params: LayoutParams): LayoutParams {
        return MarginLayoutParams(params)
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (childCount != 2) {
            layoutFallback()
            return
        }

        val startChild = getChildAt(0)
        val endChild = getChildAt(1)
        if (startChild.visibility == GONE || endChild.visibility == GONE) {
            layoutFallback()
            return
        }

        val startParams = startChild.layoutParams as MarginLayoutParams
        val endParams = endChild.layoutParams as MarginLayoutParams
        // Under RTL the start child hugs the right padding edge and the end child hugs the left,
        // each offset by its start or end margin.
        val isRtl = layoutDirection == LAYOUT_DIRECTION_RTL
        val contentTop = paddingTop
        // This uses the final height assigned to this view, not the measured height.
        val contentBottom = height - paddingBottom

        if (isRtl) {
            val startRight = width - paddingRight - MarginLayoutParamsCompat.getMarginStart(startParams)
            val startLeft = startRight - startChild.measuredWidth
            layoutVerticallyCentered(startChild, startLeft, contentTop, contentBottom, startParams)

            val endLeft = paddingLeft + MarginLayoutParamsCompat.getMarginEnd(endParams)
            layoutVerticallyCentered(endChild, endLeft, contentTop, contentBottom, endParams)
            return
        }

        val startLeft = paddingLeft + MarginLayoutParamsCompat.getMarginStart(startParams)
        layoutVerticallyCentered(startChild, startLeft, contentTop, contentBottom, startParams)

        val endRight = width - paddingRight - MarginLayoutParamsCompat.getMarginEnd(endParams)
        val endLeft = endRight - endChild.measuredWidth
        layoutVerticallyCentered(endChild, endLeft, contentTop, contentBottom, endParams)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount != 2) {
            measureFallback(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val startChild = getChildAt(0)
        val endChild = getChildAt(1)
        if (startChild.visibility == GONE || endChild.visibility == GONE) {
            measureFallback(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val startParams = startChild.layoutParams as MarginLayoutParams
        val endParams = endChild.layoutParams as MarginLayoutParams
        // All four horizontal margins are reserved up front, so allocateWidths splits only the
        // width left for the two children's content.
        val reservedSpacing = MarginLayoutParamsCompat.getMarginStart(startParams) +
            MarginLayoutParamsCompat.getMarginEnd(startParams) +
            MarginLayoutParamsCompat.getMarginStart(endParams) +
            MarginLayoutParamsCompat.getMarginEnd(endParams)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // With no width constraint, a very large bound is used instead, so both probes report
        // their natural widths and rule 1 keeps them.
        val availableTotalWidth = if (widthMode == MeasureSpec.UNSPECIFIED) {
            MAX_MEASURE_WIDTH
        } else {
            (MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight - reservedSpacing)
                .coerceAtLeast(0)
        }

        val startHeightSpec = childHeightMeasureSpec(heightMeasureSpec, startParams)
        val endHeightSpec = childHeightMeasureSpec(heightMeasureSpec, endParams)
        // AT_MOST lets each child report its natural width, capped at the whole budget rather than
        // half.
        val probeWidthSpec = MeasureSpec.makeMeasureSpec(availableTotalWidth, MeasureSpec.AT_MOST)

        startChild.measure(probeWidthSpec, startHeightSpec)
        endChild.measure(probeWidthSpec, endHeightSpec)

        val (startWidth, endWidth) = allocateWidths(
            startChild.measuredWidth,
            endChild.measuredWidth,
            availableTotalWidth
        )

        // This second pass must come after allocation. Forcing the allocated width with EXACTLY is
        // what lets a child narrower than its content ellipsize.
        startChild.measure(
            MeasureSpec.makeMeasureSpec(startWidth, MeasureSpec.EXACTLY),
            startHeightSpec
        )
        endChild.measure(
            MeasureSpec.makeMeasureSpec(endWidth, MeasureSpec.EXACTLY),
            endHeightSpec
        )

        // Heights are read after the second pass, because a narrower width can change a child's
        // height, for example when text wraps.
        val childrenHeight = maxOf(
            startChild.measuredHeight + startParams.topMargin + startParams.bottomMargin,
            endChild.measuredHeight + endParams.topMargin + endParams.bottomMargin
        )
        // resolveSize takes the spec size under EXACTLY and caps this sum at the spec size under
        // AT_MOST.
        val desiredWidth = startWidth + endWidth + reservedSpacing + paddingLeft + paddingRight
        val desiredHeight = childrenHeight + paddingTop + paddingBottom

        setMeasuredDimension(
            resolveSize(desiredWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    private companion object {
        private const val MAX_MEASURE_WIDTH = 1073741823
    }
}
