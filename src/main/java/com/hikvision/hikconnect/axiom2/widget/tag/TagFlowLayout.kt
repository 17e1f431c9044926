/*
 * Places child tags in rows. onMeasure and onLayout walk the non-GONE children with the same
 * row-break rule, so the rows that are measured are the rows that get laid out. Margins count
 * toward each tag's size, and every child is given MarginLayoutParams.
 */
package com.hikvision.hikconnect.axiom2.widget.tag

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max

/**
 * Shows the tags of its [adapter] left to right and starts a new row when the next tag no longer
 * fits the width (the permission and subsystem tags of the user screens). Setting an adapter
 * replaces every child with the adapter's views.
 */
class TagFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    var adapter: TagAdapter<Any>? = null
        set(value) {
            field = value
            removeAllViews()
            // Setting null leaves the layout empty. Otherwise each item becomes one child, in list
            // order.
            value?.datas?.forEach { addView(value.getView(this, it)) }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // With an UNSPECIFIED width nothing breaks, so every tag stays in one row. With an EXACTLY
        // 300 spec and 10 padding on each side, rows get 280.
        val maxLineWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var usedWidth = 0
        var usedHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // Zero used space means each tag is measured against the full width inside the
            // padding, less its own margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // A tag that does not fit closes the row; a row always takes at least one tag.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                // Example with maxLineWidth 280 and tags 120, 100 and 90 wide: 120+100=220 fits,
                // but 220+90=310 closes the row, so usedWidth is 220 and the 90 starts row two.
                usedWidth = max(usedWidth, lineWidth)
                usedHeight += lineHeight
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += childWidth
            lineHeight = max(lineHeight, childHeight)
        }
        usedWidth = max(usedWidth, lineWidth)
        usedHeight += lineHeight
        // resolveSize keeps an EXACTLY size, caps the wanted size at an AT_MOST size, and passes
        // it through when the size is UNSPECIFIED.
        setMeasuredDimension(
            resolveSize(usedWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(usedHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxLineWidth = r - l - paddingLeft - paddingRight
        var left = paddingLeft
        var top = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // left > paddingLeft matches lineWidth > 0 in onMeasure, so a tag wider than the row
            // sits alone on its own row instead of leaving an empty row.
            if (left > paddingLeft && left - paddingLeft + childWidth > maxLineWidth) {
                left = paddingLeft
                top += lineHeight
                lineHeight = 0
            }
            val childLeft = left + lp.leftMargin
            val childTop = top + lp.topMargin
            child.layout(childLeft, childTop, childLeft + child.measuredWidth, childTop + child.measuredHeight)
            left += childWidth
            lineHeight = max(lineHeight, childHeight)
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    /**
     * Returning false makes addView convert the params through generateLayoutParams(p), so the
     * MarginLayoutParams casts in onMeasure and onLayout hold for every child.
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}
