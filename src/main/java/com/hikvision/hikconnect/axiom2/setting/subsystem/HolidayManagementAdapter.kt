/*
 * Binds the activity's holiday list to rows, each showing the holiday's date text. Item count and
 * rows read the passed list directly, so they follow the activity's changes once it notifies. Each
 * bind attaches a click and a long-click listener built from this adapter and that row's holiday.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.HolidayInfo
import ezpm.holiday.ui.HolidayLongClickListener
import app.access.dispatch.ActionClickListener

class HolidayManagementAdapter(context: HolidayManagementActivity,
    val list: List<HolidayInfo>, val listener: HolidayManagementActivity, val longListener: HolidayManagementActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_holiday_management_axiom2_component, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as ViewHolder) {
            // Rows index the shared list by position, so the list must not shrink without a notify
            // before the next bind.
            val data = list[position]
            dateText.text = data.date
            // Listeners are rebuilt on every bind so a recycled row carries its current holiday,
            // not an earlier one.
            itemView.setOnClickListener(ActionClickListener(12, this@HolidayManagementAdapter, data))
            itemView.setOnLongClickListener(HolidayLongClickListener(this@HolidayManagementAdapter, data, 1))
        }
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The date goes into the view with id tv_channel_name.
         */
        val dateText: TextView = view.findViewById(R.id.tv_channel_name)
    }
}
