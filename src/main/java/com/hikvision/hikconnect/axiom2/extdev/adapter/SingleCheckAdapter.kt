/*
 * Lists CheckInfo entries as single-choice rows, showing each entry's displayName with a check
 * icon when checked is true. Each bind attaches an ExtDevClickListener that holds the entry, this
 * adapter and the position, so click handling is done outside this class.
 */
package com.hikvision.hikconnect.axiom2.extdev.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.extdev.KeyforbFunctionActivity
import com.hikvision.hikconnect.axiom2.extdev.model.CheckInfo

import axiom2.extdev.ui.ExtDevClickListener

class SingleCheckAdapter(val items: List<CheckInfo>, context: KeyforbFunctionActivity, val clickListener: KeyforbFunctionActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val inflater: LayoutInflater = LayoutInflater.from(context)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkedIcon: ImageView = itemView.findViewById(R.id.iv_checked)
        val dividerView: View = itemView.findViewById(R.id.view_divider)
        val nameText: TextView = itemView.findViewById(R.id.tv_name)
    }

    override fun getItemCount() = this.items.size

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val checkHolder = holder as ViewHolder
        val info = this.items[position]
        // A new listener on every bind keeps the position current after rows are recycled.
        checkHolder.itemView.setOnClickListener(ExtDevClickListener(info, this, position, 5))
        checkHolder.nameText.setText(info.displayName)
        // INVISIBLE rather than GONE keeps the icon's space, so checked and unchecked rows keep
        // the same layout.
        checkHolder.checkedIcon.setVisibility(if (info.checked) View.VISIBLE else View.INVISIBLE)
        // The last row has no divider
        checkHolder.dividerView.setVisibility(if (position == this.items.size - 1) View.GONE else View.VISIBLE)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(this.inflater.inflate(R.layout.item_select_zone_list_axiom2_component, parent, false))
}
