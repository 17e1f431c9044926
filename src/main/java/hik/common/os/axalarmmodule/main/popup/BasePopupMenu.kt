/*
 * Base popup that wraps its content, takes focus, closes on outside touch and dims the screen
 * behind itself. Subclasses set contentView, may fix a ListView's width with widthBaseOnChildren,
 * then call showDown. showDown measures the content only when right-aligning, and dimming runs
 * after showAsDropDown because it edits the popup's own window, which exists only once shown.
 */
package hik.common.os.axalarmmodule.main.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ListView
import android.widget.PopupWindow

abstract class BasePopupMenu(context: Context) : PopupWindow(context) {

    init {
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT

        // Outside touches dismiss the popup; focus lets it take key events such as back.
        isOutsideTouchable = true
        isFocusable = true

        //背景设置为透明
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * WRAP_CONTENT时不限制尺寸，否则按给定尺寸精确测量
     */
    private fun makeDropDownMeasureSpec(measureSpec: Int): Int {
        // -2 is the WRAP_CONTENT value; any other value, for example 300, gives an EXACTLY spec of
        // 300.
        val mode: Int = if (measureSpec == -2) {
            View.MeasureSpec.UNSPECIFIED
        } else {
            View.MeasureSpec.EXACTLY
        }
        val size = View.MeasureSpec.getSize(measureSpec)
        return View.MeasureSpec.makeMeasureSpec(size, mode)
    }

    /**
     * 显示在anchor view的底部
     *
     * @param alignRight 是否与anchor view右侧（含marginEnd）对齐
     */
    fun showDown(anchor: View, alignRight: Boolean = false) {
        var xOffsetToMakeAlignWithScreen = 0

        if (alignRight) {
            contentView.measure(
                makeDropDownMeasureSpec(width),
                makeDropDownMeasureSpec(height)
            )
            //需要的偏移量 = Contentview宽度 - anchor view宽度 - anchor view右侧间距
            xOffsetToMakeAlignWithScreen = contentView.measuredWidth - anchor.measuredWidth

            //减去anchor view右侧的间距
            (anchor.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
                xOffsetToMakeAlignWithScreen -= it.marginEnd
            }
        }

        // The popup sits 10 px below the anchor.
        showAsDropDown(anchor, -xOffsetToMakeAlignWithScreen, 10)
        dimBehind(this)
    }


    /**
     * 根据ListView子View中的最大的宽度，来给Listview设置宽度。
     */
    fun widthBaseOnChildren(listView: ListView) {
        val adapter = listView.adapter ?: return

        //分别获取item的view，然后进行计算
        var maxWidth = 0
        val count: Int = adapter.count
        for (i in 0 until count) {
            // Passing no convertView makes each item inflate a fresh view for measuring.
            val itemView = adapter.getView(i, null, listView)
            //进行item的空模拟测量
            itemView.measure(0, 0)
            itemView.measuredWidth.takeIf { it > maxWidth }?.apply {
                maxWidth = this
            }
        }

        //给listview设置宽
        val layoutParams = listView.layoutParams
        // Assumes the ListView already has layout params.
        layoutParams.width = maxWidth
        listView.layoutParams = layoutParams
    }

    /**
     * Dims the window behind the shown popup by the theme's background dim amount.
     */
    private fun dimBehind(popupWindow: PopupWindow) {
        val container = popupWindow.contentView.rootView
        val context = popupWindow.contentView.context
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val params = container.layoutParams as WindowManager.LayoutParams
        val attrs = context.obtainStyledAttributes(intArrayOf(android.R.attr.backgroundDimAmount))
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        // If the theme lacks the attribute, the window's current dim amount is kept.
        params.dimAmount = attrs.getFloat(0, params.dimAmount)
        attrs.recycle()
        windowManager.updateViewLayout(container, params)
    }
}
