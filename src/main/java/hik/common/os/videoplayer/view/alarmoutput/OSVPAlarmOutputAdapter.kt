/*
 * Backs a RecyclerView list of alarm outputs, where each row has a name, an optional from-channel
 * marker and an on/off switch, and shows a single placeholder row when the list is empty. setData
 * replaces the rows, and setLoading marks at most one output id as busy. onBindViewHolder draws
 * each row from these two pieces of state and shows a spinner in place of the switch on the busy
 * row. A tap on a switch does not change the row itself. It passes the requested state to the
 * OnItemClickListener, and the row changes only when setData or setLoading is called again. isLand
 * picks the landscape or portrait colours and icons.
 */
package hik.common.os.videoplayer.view.alarmoutput

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.IOSVPAlarmOutput
import hik.common.os.videoplayer.view.tools.OperationButtonLoadingHelper

/**
 * isLand is fixed at construction, so one adapter instance draws only one orientation's styling.
 */
class OSVPAlarmOutputAdapter(val context: Context, val isLand: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var alarmOutputs: MutableList<IOSVPAlarmOutput> = ArrayList()
    /**
     * Id of the one output whose switch request is in flight. Null means no row is loading.
     */
    private var loadingId: String? = null
    private var onItemClickListener: OnItemClickListener? = null

    inner class AlarmOutputViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameTv: TextView = view.findViewById(R.id.alarm_output_textview)
        var switchContainer: FrameLayout = view.findViewById(R.id.alarm_output_switch_container)
        var switch: ImageView = view.findViewById(R.id.alarm_output_switch)
        var switchLoading: ImageView = view.findViewById(R.id.alarm_output_switch_loading)
        var fromChannelTv: View = view.findViewById(R.id.alarm_output_channel_textview)
        var line: View = view.findViewById(R.id.alarm_output_list_group_divider)
    }

    inner class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        /**
         * An empty list still reports one item, so the empty-layout placeholder row is shown.
         */
        return if (alarmOutputs.isEmpty()) 1 else alarmOutputs.size
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 must match the check in onCreateViewHolder. With data present, every row is
        // VIEW_TYPE_ITEM.
        return if (alarmOutputs.isEmpty()) 0 else VIEW_TYPE_ITEM
    }

    fun isLoading(outputId: String?): Boolean {
        // A null outputId never counts as loading, even when loadingId is also null.
        return loadingId != null && loadingId == outputId
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The placeholder row has no data to bind.
        if (holder is EmptyViewHolder) return
        holder as AlarmOutputViewHolder

        val item = alarmOutputs[position]
        holder.nameTv.text = item.name
        if (isLand) {
            holder.nameTv.setTextColor(context.resources.getColor(R.color.white_a80))
        } else {
            holder.nameTv.setTextColor(context.resources.getColor(R.color.black_a90))
        }
        // INVISIBLE rather than GONE hides the divider under the last row but keeps its space in
        // the layout.
        if (position == alarmOutputs.size - 1) {
            holder.line.visibility = View.INVISIBLE
        } else {
            holder.line.visibility = View.VISIBLE
        }
        holder.fromChannelTv.visibility = if (item.fromChannel) View.VISIBLE else View.GONE

        val loading = isLoading(item.id)
        if (loading) {
            holder.switchLoading.setImageResource(if (isLand) R.drawable.osvp_access_loading_icon else R.drawable.osvp_partial_loading_icon)
            holder.switch.visibility = View.GONE
            holder.switchLoading.visibility = View.VISIBLE
            OperationButtonLoadingHelper.syncLoadingIcon(holder.switchLoading, true)
            // Disabling the container blocks taps while the request runs. The click lambda below
            // also checks the captured loading flag.
            holder.switchContainer.isEnabled = false
        } else {
            holder.switch.visibility = View.VISIBLE
            holder.switchLoading.visibility = View.GONE
            OperationButtonLoadingHelper.syncLoadingIcon(holder.switchLoading, false)
            holder.switchContainer.isEnabled = true
            if (item.isOn) {
                holder.switch.setBackgroundResource(R.mipmap.switch_on_btn)
            } else {
                holder.switch.setBackgroundResource(if (isLand) R.drawable.ic_switch_off else R.mipmap.switch_off_btn)
            }
        }

        // The lambda captures this bind's item and loading values. It asks for the opposite of
        // item.isOn, for example an item that is on sends false. The row only reflects the result
        // after a rebind.
        holder.switchContainer.setOnClickListener {
            if (!loading) {
                onItemClickListener?.onSwitchChanged(item, !item.isOn)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = if (viewType == 0) {
        val view = LayoutInflater.from(context).inflate(R.layout.osvp_alarmoutput_list_empty_layout, parent, false)
        EmptyViewHolder(view)
    } else {
        val view = LayoutInflater.from(context).inflate(R.layout.osvp_alarm_output_item, parent, false)
        AlarmOutputViewHolder(view)
    }

    fun setData(data: List<IOSVPAlarmOutput>) {
        // Copies into a fresh list, so later changes to the caller's list do not reach the
        // adapter. Any loading mark is dropped because the ids may no longer apply.
        alarmOutputs = ArrayList()
        alarmOutputs.addAll(data)
        loadingId = null
        notifyDataSetChanged()
    }

    /**
     * Refreshes only the affected rows. Example: with A loading, setLoading(B, true) rebinds A
     * (spinner off) and B (spinner on). setLoading(A, false) rebinds only A, through the
     * previous-id branch. Ids not in the list give index -1 and are skipped.
     */
    fun setLoading(outputId: String?, loading: Boolean) {
        val previousLoadingId = loadingId
        loadingId = if (loading) outputId else null
        if (previousLoadingId != null) {
            val previousIndex = alarmOutputs.indexOfFirst { it.id == previousLoadingId }
            if (previousIndex >= 0) {
                notifyItemChanged(previousIndex)
            }
        }
        if (outputId != null && outputId != previousLoadingId) {
            val currentIndex = alarmOutputs.indexOfFirst { it.id == outputId }
            if (currentIndex >= 0) {
                notifyItemChanged(currentIndex)
            }
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onSwitchChanged(id: IOSVPAlarmOutput, isOpen: Boolean)
    }

    companion object {
        private const val VIEW_TYPE_ITEM = 1
    }
}
