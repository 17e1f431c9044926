/*
 * Feeds a RecyclerView with IPC channel rows. onCreateViewHolder inflates one row layout into a
 * ChannelViewHolder, which looks up its four child views once. onBindViewHolder then fills those
 * views from the ZoneState at that position. The adapter reads the list it was given directly, so
 * changes to that list appear only after the RecyclerView rebinds.
 */
package com.hikvision.hikconnect.axiom2.setting.ipc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.R
import app.settings.ZoneState
import ezpm.clicks.ClickDispatcher

/**
 * Binds one row per ZoneState in channels, by position; a row tap goes to ClickDispatcher kind 10
 * with that row's channel.
 */
class IpcChannelListAdapter(
    internal val activity: IpcChannelListActivity,
    internal val channels: ArrayList<ZoneState>, private val itemClickListener: IpcChannelListActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater: LayoutInflater =
        LayoutInflater.from(activity)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            inflater.inflate(R.layout.item_ipc_channel_list_axiom2_component, parent, false)
        return ChannelViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ChannelViewHolder
        val channel = channels[position]
        val nameView = holder.nameView
        val checkedView = holder.checkedView
        val dividerView = holder.dividerView
        val typeView = holder.typeView
        // The row title is the localized camera word plus zoneIndex; for example, zoneIndex 3
        // gives "<camera> 3".
        nameView.text = (activity.getString(R.string.camera)
                + " " + channel.zoneIndex)
        // INVISIBLE rather than GONE keeps the check mark's space, so unchecked rows stay aligned
        // with checked ones.
        checkedView.visibility = if (channel.enabled) View.VISIBLE else View.INVISIBLE
        // The last row has no divider below it
        if (position == channels.size - 1) {
            dividerView.visibility = View.GONE
        } else {
            dividerView.visibility = View.VISIBLE
        }
        // A new listener is made on every bind, so a recycled holder always dispatches the channel
        // it currently shows, not the one from its previous position.
        holder.itemView.setOnClickListener(ClickDispatcher(10, this, channel))
        if (channel.visible) {
            typeView.visibility = View.VISIBLE
            // Only mode 1 shows the light label; every other mode value shows the thermal label.
            typeView.setText(if (channel.mode == 1) R.string.ax2_channel_type_light else R.string.ax2_channel_type_thermal)
        } else {
            // GONE drops the type label's space entirely for channels that are not visible.
            typeView.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return channels.size
    }

    class ChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById<View>(R.id.tv_name) as TextView
        val checkedView: ImageView = itemView.findViewById<View>(R.id.iv_checked) as ImageView
        val dividerView: View = itemView.findViewById(R.id.view_divider)
        val typeView: TextView = itemView.findViewById<View>(R.id.tv_type) as TextView
    }
}
