/*
 * Shows a list of door-control entries in a RecyclerView, or a single placeholder row when there
 * are none. setData sorts the entries by name, gives each unnamed entry a numbered default name,
 * replaces the whole list and asks for a full rebind. getItemViewType and onCreateViewHolder pick
 * a placeholder or door row from whether the list is empty. onBindViewHolder then styles each door
 * row for landscape or portrait, hides the divider under the last row and wires the switch and
 * rename taps. The listeners are read when a tap happens, so they can be set before or after
 * binding.
 */
package hik.common.os.videoplayer.view.doorcontrol

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.core.AppUtils2

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.IOSVPDoorControlInfo
import hik.common.os.videoplayer.utils.getFormatString

class OSVPDoorControlAdapter(
        val context: Context,
        val isShared: Boolean = false,
        val isLand: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only setData replaces this list. While it is empty, the adapter shows one placeholder row
     * instead of door rows.
     */
    private var doorControlDatas = mutableListOf<IOSVPDoorControlInfo>()
    private var onItemClickListener: OnItemClickListener? = null
    private var onModifyDoorNameListener: OnModifyDoorNameListener? = null

    interface OnItemClickListener {
        fun onSwitchChanged(info: IOSVPDoorControlInfo)
    }

    interface OnModifyDoorNameListener {
        fun onClickModify(data: IOSVPDoorControlInfo)
    }

    /**
     * An empty list still reports one item so the placeholder is shown. For example, 0 doors gives
     * 1 row, and 3 doors give 3 rows.
     */
    override fun getItemCount() = if (doorControlDatas.isEmpty()) 1 else doorControlDatas.size

    override fun getItemViewType(position: Int): Int {
        // The type depends only on whether the list is empty, not on the position. These values
        // must match the checks in onCreateViewHolder.
        return if (doorControlDatas.isEmpty()) 0 else 1
    }

    @SuppressLint("UseCompatTextViewDrawableApis")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The placeholder row has no data to bind.
        if (holder is EmptyViewHolder) {
            return
        }
        holder as HCDoorControlViewHolder
        val data = doorControlDatas[position]
        holder.apply {
            nameTv.text = data.name
            // Landscape uses light text and a light gray icon tint on the dark lock background.
            // Portrait uses dark text and a dark tint on the light background.
            if (isLand) {
                nameTv.setTextColor(context.resources.getColor(R.color.white_a90))
                ivDoorControl.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor("#bbbbbb"))
                clLockBg.setBackgroundResource(R.drawable.osvp_door_control_lock_black_bg)
            } else {
                nameTv.setTextColor(context.resources.getColor(R.color.black_a90))
                ivDoorControl.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor("#4a4a4a"))
                clLockBg.setBackgroundResource(R.drawable.osvp_door_control_lock_bg)
            }

            // Only the last row hides its divider. For example, with 3 doors, position 2 is
            // hidden. INVISIBLE keeps the row's height unchanged.
            if (position == doorControlDatas.size - 1) {
                line.visibility = View.INVISIBLE
            } else {
                line.visibility = View.VISIBLE
            }
            // The listener is looked up at tap time. A listener set after binding still gets the
            // tap, and if no listener is set the tap does nothing.
            ivDoorControl.setOnClickListener {
                onItemClickListener?.onSwitchChanged(data)
            }

            // Shared entries cannot be renamed, so the tap handler and the arrow icon are removed.
            // Both branches set these values because recycled holders keep settings from a
            // previous row.
            if (isShared) {
                nameTv.setOnClickListener(null)
                nameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else {
                nameTv.setOnClickListener {
                    onModifyDoorNameListener?.onClickModify(data)
                }
                nameTv.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.osvp_common_angle_right_s,
                        0
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(context)
                    .inflate(R.layout.osvp_door_control_list_empty_layout, parent, false)
            return EmptyViewHolder(view)
        }
        val view = LayoutInflater.from(context)
                .inflate(R.layout.osvp_door_control_item, parent, false)

        return HCDoorControlViewHolder(
                view
        )
    }

    fun setData(data: List<IOSVPDoorControlInfo>) {
        // Sorting uses the text form of each name before any defaults are filled in. Default
        // numbers therefore follow the sorted position: an unnamed third entry becomes door 3.
        val sortData = data.sortedBy { it.name.toString() }
        for (index in sortData.indices) {
            if (sortData[index].name.isNullOrEmpty()) {
                // This writes the default name back into the caller's info objects.
                sortData[index].name = AppUtils2.getApp().getFormatString(R.string.osvp_default_door_name, index + 1)
            }
        }
        // A fresh list keeps the caller's list separate from the adapter. notifyDataSetChanged
        // rebinds every row, including the switch between placeholder and door rows.
        this.doorControlDatas = mutableListOf()
        this.doorControlDatas.addAll(sortData)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    fun setOnModifyDoorNameListener(listener: OnModifyDoorNameListener) {
        this.onModifyDoorNameListener = listener
    }

    inner class HCDoorControlViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameTv: TextView = view.findViewById(R.id.tv_door_name)
        var ivDoorControl: ImageView = view.findViewById(R.id.iv_door_control)
        var line: View = view.findViewById(R.id.door_control_list_group_divider)
        val clLockBg: ConstraintLayout = view.findViewById(R.id.cl_lock)
    }

    inner class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
