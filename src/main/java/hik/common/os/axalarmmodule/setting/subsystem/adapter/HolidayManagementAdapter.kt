/*
 * Shows holiday exception entries in a RecyclerView, one row per HolidayExceptionDTO with its date
 * as the text. Taps and long presses on a row are sent to the two listener interfaces along with
 * that row's item. The adapter reads the given list directly and does not copy it.
 */
package hik.common.os.axalarmmodule.setting.subsystem.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.http.dto.HolidayExceptionDTO

class HolidayManagementAdapter(val context: Context, val list: List<HolidayExceptionDTO>, val listener: OnItemClickListener, val longListener: OnItemLongClickListener) : RecyclerView.Adapter<HolidayManagementAdapter.ViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.tvName.text = item.date
        // Listeners are set again on every bind because holders are reused across positions. Each
        // lambda captures this bind's item, so a reused row reports its current entry.
        holder.itemView.setOnClickListener { listener.onItemClick(item) }
        holder.itemView.setOnLongClickListener {
            longListener.onItemLongClick(item);
            // Returning true consumes the long press, so the ordinary click is not fired as well.
            true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params are applied.
        val holder = ViewHolder(mInflater.inflate(R.layout.item_holiday_management_axalarmmodule, parent, false))
        return holder
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tv_channel_name)
    }

    interface OnItemClickListener {
        fun onItemClick(info: HolidayExceptionDTO)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(info: HolidayExceptionDTO)
    }

}
