/*
 * Turns a list of DayBean records into calendar day cells for a grid. getView reuses each cell's
 * ViewHolder and writes the day number. It then wipes the backgrounds left over from the cell's
 * previous use. Next, setItemByState picks the text color and backgrounds from the weekend, today,
 * selection and range-band state. Last, setDot adds or removes the marker below the number. Colors
 * come from fields filled by setColor and stay black until it is called. setData refills the same
 * list given to the constructor and notifies the grid.
 */
package hik.common.os.commonwidget.calenderpicker.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView

import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.calenderpicker.bean.DayBean
import hik.common.os.commonwidget.calenderpicker.enums.DayStateEnum
import hik.common.os.commonwidget.calenderpicker.utils.DateTimeUtils

class DayGridViewAdapter(private val context: Context, private val mList: MutableList<DayBean>) : BaseAdapter() {
    private val mLayoutInflater by lazy { context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater }
    /**
     * All four colors start as opaque black. setColor does not notify the grid, so new colors
     * appear only when cells are next bound.
     */
    private var mDayColor = 0xFF000000.toInt()
    private var mSunDayColor = 0xFF000000.toInt()
    private var mCurTodayColor = 0xFF000000.toInt()
    private var mSplitColor = 0xFF000000.toInt()
    /**
     * Dot diameter in pixels, read from resources once, on first use.
     */
    private val dotLength by lazy {
        context.resources.getDimensionPixelSize(R.dimen.calendar_dot_length)
    }
    private val dotMargin by lazy {
        context.resources.getDimensionPixelSize(R.dimen.calendar_dot_margin)
    }

    /**
     * Adds the dot; a cell without isShowDot has its compound drawables cleared.
     */
    private fun setDot(holder: ViewHolder, bean: DayBean) {
        // The dot is an oval of dotColor, dotLength square. It is set as the bottom compound
        // drawable so it sits under the number.
        if (bean.isShowDot) {
            val drawable = GradientDrawable()
            drawable.setColor(bean.dotColor)
            drawable.shape = GradientDrawable.OVAL
            drawable.setSize(dotLength, dotLength)
            holder.textView?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable)
        } else {
            holder.textView?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    private fun setItemByState(holder: ViewHolder, item: DayBean) {
        // Base look: weekend days take mSunDayColor, other days take mDayColor, and neither has a
        // text background.
        if (item.isWeekEnd) {
            holder.textView?.setTextColor(mSunDayColor)
            holder.textView?.background = null
        } else {
            holder.textView?.setTextColor(mDayColor)
            holder.textView?.background = null
        }
        // An unselected day changes only if it is today; it then gets the today drawable and
        // mCurTodayColor.
        if (item.state != DayStateEnum.STATE_SELECTED.value) {
            if (DateTimeUtils.isCurrentDay(item)) {
                val day = context.resources.getDrawable(R.drawable.os_cw_cur_day_unselected, null)
                holder.textView?.background = day
                holder.textView?.setTextColor(mCurTodayColor)
            }
        } else {
            //时间段选择状态
            if (item.bgState == DayStateEnum.BG_STATE_FULL.value) {
                // BG_STATE_FULL fills the whole cell with the range color, so neighbouring full
                // cells join into one band. A today cell inside the band also keeps the today
                // drawable, with the selected-today text color.
                if (DateTimeUtils.isCurrentDay(item)) {
                    val day = context.resources.getDrawable(R.drawable.os_cw_cur_day_unselected, null)
                    holder.textView?.background = day
                    holder.textView?.setTextColor(context.resources.getColor(R.color.os_cw_calendar_cur_select_color,null))
                }
                holder.parentView?.setBackgroundColor(context.resources.getColor(R.color.os_cw_calendar_cur_select_center_color,null))
            } else if (item.bgState == DayStateEnum.BG_STATE_LEFT.value) {
                // BG_STATE_LEFT colors only parentViewRight behind the day, so the band runs
                // toward the right. The day itself gets the selected drawable and white text.
                holder.parentViewRight?.setBackgroundColor(context.resources.getColor(R.color.os_cw_calendar_cur_select_center_color,null))
                holder.textView?.run {
                    background = context.resources.getDrawable(R.drawable.os_cw_day_selected,null)
                    setTextColor(context.resources.getColor(R.color.os_cw_calendar_color_white,null))
                }

            } else if (item.bgState == DayStateEnum.BG_STATE_RIGHT.value) {
                // BG_STATE_RIGHT mirrors the left case by coloring only parentViewLeft.
                holder.parentViewLeft?.setBackgroundColor(context.resources.getColor(R.color.os_cw_calendar_cur_select_center_color,null))
                holder.textView?.run {
                    background = context.resources.getDrawable(R.drawable.os_cw_day_selected,null)
                    setTextColor(context.resources.getColor(R.color.os_cw_calendar_color_white,null))
                }
            } else {
                // Any other bgState draws the selected drawable and white text with no band behind
                // it.
                holder.textView?.run {
                    background = context.resources.getDrawable(R.drawable.os_cw_day_selected,null)
                    setTextColor(context.resources.getColor(R.color.os_cw_calendar_color_white,null))
                }
            }
        }
    }


    override fun getCount(): Int {
        return mList.size
    }

    override fun getItem(position: Int): Any {
        return mList[position]
    }

    /**
     * The position doubles as the id, so an id names a slot, not a particular day, across setData
     * calls.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var newConvertView = convertView
        // An empty list makes getView return null instead of a blank cell.
        if (mList.isEmpty()) {
            return null
        }
        val bean = mList[position]
        val holder: ViewHolder
        // On first use a cell inflates its layout and caches its children in a ViewHolder stored
        // as the tag. A recycled cell reads that holder back instead of searching again.
        if (newConvertView == null) {
            newConvertView = mLayoutInflater.inflate(R.layout.os_cw_calendar_item_day, null)
            holder = ViewHolder()
            holder.textViewLayout = newConvertView.findViewById<View>(R.id.day_view) as LinearLayout
            holder.textView = newConvertView.findViewById<View>(R.id.day) as TextView
            holder.splitView = newConvertView.findViewById(R.id.split)
            holder.parentView = newConvertView.findViewById(R.id.parentView)
            holder.parentViewLeft = newConvertView.findViewById(R.id.parentViewLeft)
            holder.parentViewRight = newConvertView.findViewById(R.id.parentViewRight)
            newConvertView.tag = holder
        } else {
            holder = newConvertView.tag as ViewHolder
        }
        // A positive day is a real date. Zero or negative marks a filler cell, which shows no text
        // and hides the split line.
        if (bean.day > 0) {
            holder.textView?.text = bean.day.toString()
            holder.splitView?.visibility = View.VISIBLE
            holder.splitView?.setBackgroundColor(mSplitColor)
        } else {
            holder.textView?.text = ""
            holder.splitView?.visibility = View.GONE
        }
        //每次刷新前 清除下状态
        holder.textView?.background = null
        // A recycled cell keeps the backgrounds of its previous position. All three background
        // layers are therefore cleared before setItemByState paints only what the new state needs;
        // without this, a range band could stay on an unrelated day.
        holder.parentView?.setBackgroundColor(Color.TRANSPARENT)
        holder.parentViewLeft?.setBackgroundColor(Color.TRANSPARENT)
        holder.parentViewRight?.setBackgroundColor(Color.TRANSPARENT)
        setItemByState(holder, bean)
        // setDot always sets the bottom drawable, either to the dot or to nothing, so an old dot
        // never carries over.
        setDot(holder, bean)

        (holder.textView as? View)?.setOnClickListener {
            mOnSingleItemClickListener?.onSingleItemClick(position)
        }

        return newConvertView
    }

    /**
     * Holds one cell's views: parentView carries the full range band, while parentViewLeft and
     * parentViewRight each carry one side of it.
     */
    class ViewHolder {
        var textViewLayout: LinearLayout? = null
        var textView: TextView? = null
        var splitView: View? = null

        var parentView: View? = null
        var parentViewLeft: View? = null
        var parentViewRight: View? = null
    }

    fun setColor(dayColor: Int, sunDayColor: Int, curTodayColor: Int, splitColor: Int) {
        mDayColor = dayColor
        mSunDayColor = sunDayColor
        mCurTodayColor = curTodayColor
        mSplitColor = splitColor
    }

    /**
     * Clears and refills the list passed to the constructor, so that caller's list changes too,
     * then asks the grid to redraw.
     */
    fun setData(list: List<DayBean>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    private var mOnSingleItemClickListener: OnSingleItemClickListener? = null

    fun setOnSingleItemClickListener(onItemClickListener: OnSingleItemClickListener) {
        mOnSingleItemClickListener = onItemClickListener
    }

    interface OnSingleItemClickListener {
        fun onSingleItemClick(position: Int)
    }
}
