/*
 * Arranges its visible children in rows that wrap at the inner width. onMeasure and onLayout apply
 * the same wrapping rule, so the lines summed for the size are the lines that get placed. Each
 * finished line goes to layoutLine, which offsets it by the alignment's share of the leftover
 * width.
 */
package com.cydalin.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.cydalin.R
import kotlin.math.max

/**
 * Lays its children out left to right and starts a new line when the next child no longer fits
 * the width. ezpmItemSpacing is the gap between two children of a line, ezpmLineSpacing the gap
 * between two lines, and ezpmAlignment the horizontal gravity of each line (Gravity.START,
 * Gravity.CENTER_HORIZONTAL or Gravity.END; START by default).
 */
class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Added only between two children of a line, never before the first child or after the last.
     */
    var itemSpacing: Int = 0
    var lineSpacing: Int = 0
    var alignment: Int = Gravity.START

    init {
        // Defaults are START and zero gaps; the finally block recycles the TypedArray even if a
        // read throws.
        val a = context.obtainStyledAttributes(attrs, R.styleable.EZPMFlowLayout, defStyleAttr, 0)
        try {
            alignment = a.getInt(R.styleable.EZPMFlowLayout_ezpmAlignment, Gravity.START)
            itemSpacing = a.getDimensionPixelSize(R.styleable.EZPMFlowLayout_ezpmItemSpacing, 0)
            lineSpacing = a.getDimensionPixelSize(R.styleable.EZPMFlowLayout_ezpmLineSpacing, 0)
        } finally {
            a.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // An unspecified width never wraps, so every child ends up on one line.
        val maxLineWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else widthSize - paddingLeft - paddingRight

        var lineWidth = 0
        var lineHeight = 0
        var usedWidth = 0
        var usedHeight = 0
        var lineCount = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // Example: with inner width 100, spacing 10, a line at 60 and a 40-wide child,
            // 60+10+40=110>100, so the child wraps; the lineWidth>0 test keeps an overwide first
            // child on its own line instead of leaving an empty one.
            if (lineWidth > 0 && lineWidth + itemSpacing + childWidth > maxLineWidth) {
                usedWidth = max(usedWidth, lineWidth)
                usedHeight += lineHeight + lineSpacing
                lineWidth = 0
                lineHeight = 0
            }
            if (lineWidth == 0) lineCount++
            lineWidth += if (lineWidth > 0) itemSpacing + childWidth else childWidth
            lineHeight = max(lineHeight, childHeight)
        }
        // The loop closes a line only when the next child wraps, so the last line's width and
        // height are added here; lineSpacing falls only between lines.
        if (lineCount > 0) {
            usedWidth = max(usedWidth, lineWidth)
            usedHeight += lineHeight
        }
        val width = resolveSize(usedWidth + paddingLeft + paddingRight, widthMeasureSpec)
        val height = resolveSize(usedHeight + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Wraps against the width actually assigned, which can break lines differently from
        // onMeasure if the parent lays the view out at another width.
        val maxLineWidth = r - l - paddingLeft - paddingRight
        val line = ArrayList<View>()
        var lineWidth = 0
        var lineHeight = 0
        var top = paddingTop
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            if (line.isNotEmpty() && lineWidth + itemSpacing + childWidth > maxLineWidth) {
                layoutLine(line, lineWidth, top, maxLineWidth)
                top += lineHeight + lineSpacing
                line.clear()
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += if (line.isNotEmpty()) itemSpacing + childWidth else childWidth
            lineHeight = max(lineHeight, childHeight)
            line.add(child)
        }
        // The last line is flushed here, since the loop lays a line out only when the next child
        // wraps.
        if (line.isNotEmpty()) {
            layoutLine(line, lineWidth, top, maxLineWidth)
        }
    }

    private fun layoutLine(line: List<View>, lineWidth: Int, top: Int, maxLineWidth: Int) {
        // Clamped at zero so an overwide line starts at the left padding instead of a negative
        // offset.
        val free = max(0, maxLineWidth - lineWidth)
        // START and END become LEFT or RIGHT for the layout direction, so END in a right-to-left
        // layout adds no offset.
        val gravity = Gravity.getAbsoluteGravity(alignment, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
        var left = paddingLeft + when (gravity) {
            Gravity.CENTER_HORIZONTAL -> free / 2
            Gravity.RIGHT -> free
            else -> 0
        }
        for (child in line) {
            val lp = child.layoutParams as MarginLayoutParams
            val childLeft = left + lp.leftMargin
            val childTop = top + lp.topMargin
            child.layout(childLeft, childTop, childLeft + child.measuredWidth, childTop + child.measuredHeight)
            left += lp.leftMargin + child.measuredWidth + lp.rightMargin + itemSpacing
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    /**
     * Rejecting other params makes ViewGroup convert them through generateLayoutParams(p), which
     * keeps the MarginLayoutParams casts in measuring and layout from failing.
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}
