/*
 * Shows each day from a list of names as a row with its translated name and a checkbox. The
 * checkbox shows whether the day is in a selection set that belongs to the activity. Tapping a row
 * adds or removes the day in that set and then redraws every row.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.R
import app.util4.CommonUtils2

/**
 * context and listener are both the activity, and linkedId is the activity's own set rather than a
 * copy.
 */
class WeekendSelectAdapter(private val context: WeekendSelectActivity,
                           private val list: ArrayList<String>,
                           internal val listener: WeekendSelectActivity,
                           private val linkedId: MutableSet<String>) :

        RecyclerView.Adapter<WeekendSelectAdapter.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    class ViewHolder(val itemRoot: View) : RecyclerView.ViewHolder(itemRoot) {
        val nameText: TextView = itemRoot.findViewById(R.id.tv_channel_name)
        val selectCheckBox: CheckBox = itemRoot.findViewById(R.id.select_cb)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_weekend_select_list_axiom2_component, parent, false))
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.nameText.text = CommonUtils2.translateDayName(context, item)
        // The check state comes from the set on every bind, so it is correct again after a
        // refresh.
        holder.selectCheckBox.isChecked = linkedId.contains(item)
        // Toggles the day in the shared selection set
        holder.itemView.setOnClickListener {
            if (linkedId.contains(item)) {
                linkedId.remove(item)
            } else {
                linkedId.add(item)
            }
            // A full refresh rebinds every row, so each checkbox reads the updated set.
            notifyDataSetChanged()
        }
    }
}
