/*
 * Shows a list of MenuItem rows in one of four layouts as a popup anchored to a view, placed above
 * or below it and shifted sideways to keep a 16dp gap from the screen edges. Construction inflates
 * the content, attaches the Adapter and sizes the ListView: its width is the widest row, and when
 * a row limit is set its height is that many rows plus half of the next one. show picks a
 * direction. showDown and showUp measure the content, compute the horizontal offset and call
 * showAsDropDown, and showUp first estimates the menu height by measuring text for each item.
 * Clicking an enabled row calls the callback and then dismisses the popup.
 */
package hik.common.os.commonwidget.newMenu

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.util.ScreenUtils
import hik.common.os.commonwidget.util.Util

/**
 * 列表弹窗浮层
 */
@SuppressLint("InflateParams")
class ListPopMenu(private val context: Context, private val list: List<MenuItem>, private val type: MenuItemType,
                  itemClick: (MenuItem) -> Unit) : PopupWindow(context) {

    /**
     * 是否显示滚动条
     */
    private var showScrollBar = false

    /**
     * 限制的显示条目数
     */
    private var showCount: Int = Int.MAX_VALUE

    /**
     * Runs before the secondary constructor's body, so here showCount is still Int.MAX_VALUE and
     * showScrollBar is still false; the secondary constructor re-applies both afterwards.
     */
    init {
        height = RelativeLayout.LayoutParams.WRAP_CONTENT
        width = RelativeLayout.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true // 点击外部关闭
        isFocusable = true // 可获得焦点
        this.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.os_cw_popmenu_background))

        val contentView = LayoutInflater.from(context).inflate(R.layout.os_cw_view_new_popup_menu, null)
        val listView = contentView.findViewById<ListView>(R.id.list)
        listView.isVerticalScrollBarEnabled = showScrollBar
        listView.adapter = Adapter(list, type)
        listView.divider = null
        // A tap on a disabled item is ignored, and the popup stays open; an enabled item reaches
        // the callback before dismiss.
        listView.setOnItemClickListener { _, _, position, _ ->
            if (!list[position].enable) return@setOnItemClickListener
            itemClick.invoke(list[position])
            dismiss()
        }
        this.contentView = contentView
        setListViewWidthBaseOnChildren(listView)
    }

    /**
     * With the default showCount of list.size the height is never capped. With 5 items and
     * showCount 3, the list shows three full rows and half of the fourth, which hints that it
     * scrolls.
     */
    constructor(context: Context, list: List<MenuItem>, type: MenuItemType, showCount: Int = list.size,
                showScrollBar: Boolean = false, itemClick: (MenuItem) -> Unit) : this(context, list, type, itemClick) {
        // Re-sizing is needed because the init block already sized the list without this limit.
        this.showCount = showCount
        this.showScrollBar = showScrollBar
        val listView = contentView.findViewById<ListView>(R.id.list)
        listView.isVerticalScrollBarEnabled = showScrollBar
        setListViewWidthBaseOnChildren(listView)
    }

    /**
     * WRAP_CONTENT becomes UNSPECIFIED, so the content measures at its natural size. Any other
     * value is passed on as an EXACTLY spec of that value's size bits.
     */
    private fun makeDropDownMeasureSpec(measureSpec: Int): Int {
        val mode =
                if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) View.MeasureSpec.UNSPECIFIED else View.MeasureSpec.EXACTLY
        val size = View.MeasureSpec.getSize(measureSpec)
        return View.MeasureSpec.makeMeasureSpec(size, mode)
    }

    /**
     * 设置宽高
     */
    private fun setListViewWidthBaseOnChildren(listView: ListView) {
        val listAdapter = listView.adapter ?: return
        val totalCount = listAdapter.count
        var totalWidth = 0
        var totalHeight = 0
        var flag = true
        // measure(0, 0) measures each row with no constraint. Width takes the maximum over all
        // rows, including rows past showCount. Example with five 48px rows and showCount 3: rows 0
        // to 2 add 144, row 3 adds 24 for a total of 168, and row 4 adds nothing because flag is
        // now false.
        for (i in 0 until totalCount) {
            val listItem = listAdapter.getView(i, null, listView)
            listItem.measure(0, 0)
            if (listItem.measuredWidth > totalWidth) totalWidth = listItem.measuredWidth
            if (i < showCount) {
                totalHeight += listItem.measuredHeight
            } else if (flag) {
                totalHeight += listItem.measuredHeight / 2
                flag = false
            }
        }
        val params = listView.layoutParams
        params.width = totalWidth
        // The height is written only when the limit hides rows; otherwise the layout keeps its own
        // height.
        if (showCount < listAdapter.count) {
            params.height = totalHeight
        }
        listView.layoutParams = params
    }

    /**
     * 显示向下弹窗
     */
    private fun showDown(anchor: View) {
        // The popup is not shown yet, so the content must be measured here before measuredWidth
        // can be read.
        this.contentView.measure(makeDropDownMeasureSpec(width), makeDropDownMeasureSpec(height))
        val measuredWidth = this.contentView.measuredWidth
        val anchorLocation = IntArray(2)
        anchor.getLocationOnScreen(anchorLocation)
        val screenRight = anchorLocation[0] + anchor.measuredWidth
        // showAsDropDown lines up the left edges, so this offset lines up the popup's right edge
        // with the anchor's right edge. Example: an anchor at x=900 with width 100 gives
        // screenRight 1000; a 300px menu then gets offsetX -200 and its left edge at 700.
        var offsetX = anchor.measuredWidth - measuredWidth
        when {
            (screenRight - measuredWidth < Util.dp2px(context, 16F)) -> { // 超屏幕左边
                offsetX += (measuredWidth + Util.dp2px(context, 16F)).toFloat().minus(screenRight).toInt()
            }
            (screenRight + Util.dp2px(context, 16F) > ScreenUtils.getScreenWidth(context)) -> { // 超屏幕右边
                offsetX += ScreenUtils.getScreenWidth(context).toFloat().minus(screenRight.toFloat() + Util.dp2px(
                        context,
                        16F
                ).toFloat()).toInt()
            }
        }

        // The vertical offset leaves an 8dp gap below the anchor.
        showAsDropDown(anchor, offsetX, Util.dp2px(context, 8F))
    }

    /**
     * 显示向上弹窗
     */
    private fun showUp(anchor: View) {
        this.contentView.measure(makeDropDownMeasureSpec(width), makeDropDownMeasureSpec(height))
        // The popup height is estimated by measuring texts rather than contentView. The total
        // starts with the same 8dp gap used below the anchor.
        var offsetY1 = Util.dp2px(context, 8F)

        // JUSTTEXT items are measured with the text-and-image layout. The test index <= showCount
        // counts one extra row at half height when the list is capped. With the default showCount
        // of list.size, index never equals showCount, so every row counts in full.
        when (type) {
            MenuItemType.JUSTTEXT,
            MenuItemType.IMAGEANDTEXT -> {
                val textView = LayoutInflater.from(context).inflate(
                        R.layout.os_cw_item_window_text_and_image_menu,
                        null
                ).findViewById<TextView>(R.id.text)
                // This maxWidth matches the one the Adapter sets, so the measured text wraps as
                // the real rows do.
                textView.maxWidth = ScreenUtils.getScreenWidth(context) * 2 / 3
                //累加各条目的高度
                list.forEachIndexed { index, it ->
                    if (index <= showCount) {
                        // The title is chosen the same way as in ViewHolder.bind: titleText when
                        // it is non-empty, otherwise the title resource.
                        if (it.titleText.isNullOrEmpty()) textView.setText(it.title) else textView.text = it.titleText
                        textView.maxLines = it.titleMaxLines ?: Int.MAX_VALUE
                        textView.measure(0, 0)
                        offsetY1 += if (index == showCount) {
                            textView.measuredHeight / 2
                        } else {
                            textView.measuredHeight
                        }
                    }
                }
            }
            MenuItemType.LEFTANDRIGHTTEXT -> {
                val view = LayoutInflater.from(context).inflate(R.layout.os_cw_item_window_left_and_right_text_menu, null)
                val textView = view.findViewById<TextView>(R.id.text)
                val textViewRight = view.findViewById<TextView>(R.id.tv_text_right)
                textView.maxWidth = ScreenUtils.getScreenWidth(context) / 2
                textViewRight.maxWidth = ScreenUtils.getScreenWidth(context) / 6
                //累加各条目的高度
                list.forEachIndexed { index, it ->
                    if (index <= showCount) {
                        textView.setText(it.title)
                        textViewRight.text = it.rightText
                        textView.measure(0, 0)
                        textViewRight.measure(0, 0)
                        offsetY1 += if (index == showCount) {
                            // A row is as tall as the taller of its two columns.
                            textView.measuredHeight.coerceAtLeast(textViewRight.measuredHeight) / 2
                        } else {
                            textView.measuredHeight.coerceAtLeast(textViewRight.measuredHeight)
                        }
                    }
                }
            }
            MenuItemType.DOUBLELINETEXT -> {
                val view = LayoutInflater.from(context).inflate(R.layout.os_cw_item_window_double_line_text_menu, null)
                val textView = view.findViewById<TextView>(R.id.text)
                textView.maxWidth = ScreenUtils.getScreenWidth(context) * 2 / 3
                val textViewSub = view.findViewById<TextView>(R.id.text_subsidiary)
                textViewSub.maxWidth = ScreenUtils.getScreenWidth(context) * 2 / 3
                //累加各条目的高度
                list.forEachIndexed { index, it ->
                    if (index <= showCount) {
                        textView.setText(it.title)
                        textView.measure(0, 0)
                        textViewSub.setText(it.titleSubsidiary)
                        textViewSub.measure(0, 0)
                        offsetY1 += if (index == showCount) {
                            (textView.measuredHeight + textViewSub.measuredHeight) / 2
                        } else {
                            // A double-line row is the sum of its title and subsidiary line
                            // heights.
                            textView.measuredHeight + textViewSub.measuredHeight
                        }
                    }
                }
            }
        }
        // showAsDropDown measures y from the anchor's bottom, so the anchor's height is added.
        // Example: three 40px rows plus 24px of gap plus a 60px anchor gives -204, which lifts the
        // popup to sit just above the anchor.
        offsetY1 += anchor.measuredHeight
        val measuredWidth = this.contentView.measuredWidth

        val anchorLocation = IntArray(2)
        anchor.getLocationOnScreen(anchorLocation)
        val screenRight = anchorLocation[0] + anchor.measuredWidth
        var offsetX = anchor.measuredWidth - measuredWidth
        when {
            (screenRight - measuredWidth < Util.dp2px(context, 16F)) -> { // 超屏幕左边
                offsetX += (measuredWidth + Util.dp2px(context, 16F)).toFloat().minus(screenRight).toInt()
            }
            (screenRight + Util.dp2px(context, 16F) > ScreenUtils.getScreenWidth(context)) -> { // 超屏幕右边
                offsetX += ScreenUtils.getScreenWidth(context).toFloat().minus(screenRight.toFloat() + Util.dp2px(
                        context,
                        16F
                ).toFloat()).toInt()
            }
        }

        showAsDropDown(anchor, offsetX, (-offsetY1))
    }

    /**
     * 展示弹窗浮层
     * @param directionEnum 自定义显示方向
     */
    fun show(anchor: View, directionEnum: DirectionEnum) {
        // Elevation is set on each path before showing so that the popup casts a shadow.
        if (directionEnum == DirectionEnum.Up) {
            elevation = 8F // 设置浮层高度，有阴影
            showUp(anchor)
        } else if (directionEnum == DirectionEnum.Down) {
            elevation = 8F // 设置浮层高度，有阴影
            showDown(anchor)
        } else {
            // Any other DirectionEnum value falls back to automatic placement.
            show(anchor)
        }
    }

    /**
     * 展示弹窗浮层，锚点位于屏幕上半部分时向下弹出，否则向上弹出
     */
    fun show(anchor: View) {
        elevation = 8F // 设置浮层高度，有阴影
        val location = IntArray(2)
        // The y coordinate relative to the window is compared with the screen height. Example:
        // with height 2000, an anchor at y=800 gives 1600 < 2000, so the popup opens downward.
        anchor.getLocationInWindow(location)
        val point = Point(location[0], location[1])
        if (point.y * 2 < ScreenUtils.getHeight(anchor.context)) {
            showDown(anchor)
        } else {
            showUp(anchor)
        }
    }

    /**
     * Supplies the rows for one MenuItemType. Each row keeps a ViewHolder in its tag, so recycled
     * views skip the findViewById calls.
     */
    class Adapter(private val list: List<MenuItem>, private val type: MenuItemType) : BaseAdapter() {
        class ViewHolder(
                private val textView: TextView,
                private val textViewSubsidiary: TextView?,
                private val textViewRight: TextView?
        ) {
            fun bind(item: MenuItem) {
                // A non-empty titleText overrides the title resource. A null titleMaxLines means
                // unlimited lines, and a null icon clears any drawable left by a recycled row.
                if (item.titleText.isNullOrEmpty()) textView.setText(item.title) else textView.text = item.titleText
                textView.maxLines = item.titleMaxLines ?: Int.MAX_VALUE
                if (item.icon == null) textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0) else textView.setCompoundDrawablesWithIntrinsicBounds(
                        item.icon,
                        0,
                        0,
                        0
                )

                // These views are null for layouts that lack them, and the ?. calls then skip
                // them.
                textViewSubsidiary?.setText(item.titleSubsidiary)
                textViewRight?.text = item.rightText
            }
        }

        override fun getCount(): Int = list.size
        override fun getItem(position: Int): Any = list[position]
        /**
         * Row ids come from MenuItem.id.
         */
        override fun getItemId(position: Int): Long = list[position].id.toLong()
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            // Inflation and the per-type width caps happen only when no recycled view is passed
            // in.
            if (view == null) {
                when (type) {
                    MenuItemType.JUSTTEXT -> {
                        view = LayoutInflater.from(parent.context).inflate(
                                R.layout.os_cw_item_window_just_text_menu,
                                parent,
                                false
                        )
                        val textView = view.findViewById<TextView>(R.id.text)
                        textView.maxWidth = ScreenUtils.getScreenWidth(textView.context) * 2 / 3
                    }
                    MenuItemType.IMAGEANDTEXT -> {
                        view = LayoutInflater.from(parent.context).inflate(
                                R.layout.os_cw_item_window_text_and_image_menu,
                                parent,
                                false
                        )
                        val textView = view.findViewById<TextView>(R.id.text)
                        textView.maxWidth = ScreenUtils.getScreenWidth(textView.context) * 2 / 3
                    }
                    MenuItemType.LEFTANDRIGHTTEXT -> {
                        view = LayoutInflater.from(parent.context).inflate(
                                R.layout.os_cw_item_window_left_and_right_text_menu,
                                parent,
                                false
                        )
                        val textView = view.findViewById<TextView>(R.id.text)
                        textView.maxWidth = ScreenUtils.getScreenWidth(textView.context) / 2
                        val textViewRight = view.findViewById<TextView>(R.id.tv_text_right)
                        textViewRight.maxWidth = ScreenUtils.getScreenWidth(textView.context) / 6
                    }
                    MenuItemType.DOUBLELINETEXT -> {
                        view = LayoutInflater.from(parent.context).inflate(
                                R.layout.os_cw_item_window_double_line_text_menu,
                                parent,
                                false
                        )
                        val textView = view.findViewById<TextView>(R.id.text)
                        val textViewSubsidiary = view.findViewById<TextView>(R.id.text_subsidiary)
                        textView.maxWidth = ScreenUtils.getScreenWidth(textView.context) * 2 / 3
                        textViewSubsidiary.maxWidth = ScreenUtils.getScreenWidth(textViewSubsidiary.context) * 2 / 3
                    }
                }

                // For ids missing from the inflated layout, findViewById returns null, so only the
                // views present go into the holder. Every layout is expected to contain R.id.text,
                // because of the !!.
                val textView = view?.findViewById<TextView>(R.id.text)
                val textViewSubsidiary = view?.findViewById<TextView>(R.id.text_subsidiary)
                val textViewRight = view?.findViewById<TextView>(R.id.tv_text_right)
                view?.tag = ViewHolder(textView!!, textViewSubsidiary, textViewRight)
            }
            // Alpha is set on every call because a recycled view may still carry the previous
            // item's state. Disabled items are dimmed to 0.4.
            view?.alpha = if (list[position].enable) {
                1.0f
            } else {
                0.4f
            }
            val holder = view?.tag as ViewHolder
            holder.bind(list[position])
            return view!!
        }
    }
}
