/*
 * Lists device fault-check results as cards in a RecyclerView, one card per DeviceFaultCheckItem.
 * Each card shows the device name as its title and one text row per fault-check string. updateData
 * replaces the whole list and triggers a full rebind. faultList is public and mutable, so a caller
 * that edits it directly must also notify the adapter. Binding rebuilds a card's text rows from
 * scratch each time it is called.
 */
package hik.common.os.axalarmmodule.common.dialog

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import hik.common.os.axalarmmodule.common.R
import hik.common.os.axalarmmodule.common.model.DeviceFaultCheckItem
import hik.common.os.axalarmmodule.common.utils.Util

class DeviceFaultCheckAdapter : RecyclerView.Adapter<DeviceFaultCheckAdapter.ViewHolder>() {
    val faultList = mutableListOf<DeviceFaultCheckItem>()

    override fun getItemCount() = faultList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.alarm_fault_check_item, parent, false)
        return ViewHolder(view)
    }

    fun updateData(list: List<DeviceFaultCheckItem>) {
        faultList.clear()
        faultList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = faultList[position]

        // A null or empty name shows "--" and reveals the default title view instead of hiding it.
        if (!TextUtils.isEmpty(item.deviceName)) {
            holder.cardTitle.text = item.deviceName
            holder.cardDefaultTitle.visibility = View.GONE
        } else {
            holder.cardTitle.text = "--"
            holder.cardDefaultTitle.visibility = View.VISIBLE
        }

        // Holders are recycled, so without clearing, the rows of a previous item would stay and
        // new rows would pile up below them.
        holder.textListContainer.removeAllViews()
        item.faultCheck?.forEach { text ->
            val textView = LayoutInflater.from(holder.itemView.context)
                .inflate(R.layout.alarm_fault_check_text_item, holder.textListContainer, false)
            textView.findViewById<TextView>(R.id.text_content).text = text
            // Every row after the first gets a 6 dp top margin as spacing, while the first row
            // keeps the layout params it was inflated with.
            if ((item.faultCheck?.indexOf(text) ?: 0) > 0) {
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, Util.dip2px(holder.itemView.context, 6f), 0, 0)
                }
                holder.textListContainer.addView(textView, layoutParams)
            } else {
                holder.textListContainer.addView(textView)
            }
        }
    }

    /**
     * The three views are looked up once per holder and reused on every bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardTitle: TextView = itemView.findViewById(R.id.fault_device_title)
        val cardDefaultTitle: TextView = itemView.findViewById(R.id.fault_device_default_title)
        val textListContainer: LinearLayout = itemView.findViewById(R.id.text_list_container)
    }
}
