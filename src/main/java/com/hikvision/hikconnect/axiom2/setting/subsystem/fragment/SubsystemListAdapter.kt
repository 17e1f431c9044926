/*
 * Binds each SubsysConfigItem to a row that shows the subsystem's name and enabled state. The
 * adapter holds the caller's list by reference and reads it on each bind. Tapping a row sends the
 * adapter, position and subsystem to an ActionClickListener.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import app.access.dispatch.ActionClickListener
import app.marker3.SharedMarker

class SubsystemListAdapter(
    private val context: Context,
    private val items: List<SubsysConfigItem>,
    listener: SubsystemEnableFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    internal val listener: SharedMarker = listener
    private val inflater = LayoutInflater.from(context)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_subsystem_list_axiom2_component, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ViewHolder
        val item = items[position]
        val subSys = item.subSys
        // An empty or missing name falls back to the format string filled with the id. For
        // example, a blank name with id 3 shows the format with 3; if subSys is null, the id
        // passed is null too.
        vh.nameView.text = if (subSys?.name.isNullOrEmpty()) {
            context.getString(R.string.subsystem_name_format, subSys?.id)
        } else {
            subSys?.name
        }
        // Only an enabled value of true shows the enabled text; false or null shows the disable
        // text.
        vh.statusView.setText(if (subSys?.enabled == true) R.string.enabled else R.string.ax2_hostdef_disable)
        // A new listener is set on every bind, so a recycled row always reports its current
        // position and subsystem.
        vh.itemView.setOnClickListener(ActionClickListener(this, position, subSys))
    }

    class ViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
        /**
         * The layout must contain both ids; a missing view fails the non-null TextView assignment
         * when the holder is created.
         */
        val nameView: TextView = root.findViewById<TextView>(R.id.tv_channel_name)
        val statusView: TextView = root.findViewById<TextView>(R.id.tv_status)
    }
}
