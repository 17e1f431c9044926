/*
 * Lets a grid RecyclerView size itself to its content. onMeasure measures every adapter item
 * through measureScrapChild into a shared two-slot array, adds up rows or columns, and then clamps
 * the total by the parent's measure spec. Vertical scrolling is turned off, so the grid shows at
 * its measured size.
 */
package hik.common.os.videoplayer.view.maintoolbar

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WrapGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {

    /**
     * 禁止滑动
     */
    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        val widthMode = View.MeasureSpec.getMode(widthSpec)
        val heightMode = View.MeasureSpec.getMode(heightSpec)
        var widthSize = View.MeasureSpec.getSize(widthSpec)
        var heightSize = View.MeasureSpec.getSize(heightSpec)
        var width = 0 //自己测量出来的宽
        var height = 0 // 自己测量出来的高
        var lineWidth = 0 // 行宽
        var lineHeight = 0 // 行高
        val spanCount = spanCount // 总列数
        val itemCount = itemCount // 总个数
        for (i in 0 until itemCount) {
            measureScrapChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), mMeasuredDimension)
            // An index where i % spanCount is 0 starts a new line and discards the previous line's
            // running totals.
            if (i % spanCount == 0) {
                lineWidth = mMeasuredDimension[0]
                lineHeight = mMeasuredDimension[1]
            } else {
                if (orientation == VERTICAL) { // VERTICAL 时行宽叠加，高度取最大值
                    lineWidth += mMeasuredDimension[0]
                    lineHeight = Math.max(lineHeight, mMeasuredDimension[1])
                } else { // HORIZONTAL 时行宽取最大值， 高度叠加
                    lineWidth = Math.max(lineWidth, mMeasuredDimension[0])
                    lineHeight += mMeasuredDimension[1]
                }
            }
            // A line closes at its last span or at the final item, so a short last line still
            // counts toward the total.
            if (i % spanCount == spanCount - 1 || i == getItemCount() - 1) {
                if (orientation == VERTICAL) {
                    width = Math.max(width, lineWidth)
                    height += lineHeight
                } else {
                    width += lineWidth
                    height = Math.max(height, lineHeight)
                }
            }
        }
        // EXACTLY keeps the parent's size. With no items the computed size is 0, so both
        // UNSPECIFIED and AT_MOST give 0.
        when (widthMode) {
            View.MeasureSpec.EXACTLY -> {}
            View.MeasureSpec.AT_MOST -> widthSize = widthSize.coerceAtMost(width) //wrap_content 时 取父宽度和子布局宽度最小值
            View.MeasureSpec.UNSPECIFIED -> widthSize = width
        }
        when (heightMode) {
            View.MeasureSpec.EXACTLY -> {}
            View.MeasureSpec.AT_MOST -> heightSize = heightSize.coerceAtMost(height) //wrap_content 时 取父和子高度最小值
            View.MeasureSpec.UNSPECIFIED -> heightSize = height
        }
        setMeasuredDimension(widthSize, heightSize)
    }


    /**
     * Scratch output for measureScrapChild: slot 0 holds the width and slot 1 the height, and both
     * are overwritten for each item.
     */
    private val mMeasuredDimension = IntArray(2)
    /**
     * Takes the view for a position from the recycler, measures it against its layout params less
     * this manager's padding, adds margins and decoration insets, and hands the view back with
     * recycleView. If any step throws, the stack trace is printed and the array keeps what it held
     * at that point.
     */
    private fun measureScrapChild(recycler: RecyclerView.Recycler, position: Int, widthSpec: Int, heightSpec: Int, measuredDimension: IntArray) {
        try {
            val view: View = recycler.getViewForPosition(position)
            val p = view.getLayoutParams() as RecyclerView.LayoutParams
            val childWidthSpec = ViewGroup.getChildMeasureSpec(
                widthSpec,
                getPaddingLeft() + getPaddingRight(), p.width
            )
            val childHeightSpec = ViewGroup.getChildMeasureSpec(
                heightSpec,
                getPaddingTop() + getPaddingBottom(), p.height
            )
            view.measure(childWidthSpec, childHeightSpec)
            // Measured size including margins and item decorations.
            measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin
            measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin
            val decorInsets = Rect()
            calculateItemDecorationsForChild(view, decorInsets)
            measuredDimension[0] += decorInsets.left + decorInsets.right
            measuredDimension[1] += decorInsets.top + decorInsets.bottom
            recycler.recycleView(view)
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }
}
