/*
 * Fills each row of the channel list with a channel name, a camera input port and a connection
 * status. The items arrive as an untyped list, and each one is cast to ChannelInfo when it is
 * bound. Any other element type therefore fails with a ClassCastException. Each row gets a
 * ClickDispatcher built from this adapter, the row position and the value 5.
 */
package com.hikvision.hikconnect.axiom2.setting.ipc

import app.enums.ChannelStatusConverter
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.ChannelStatusEnum
import com.hikvision.hikconnect.axiom2.setting.ipc.model.ChannelInfo
import ezpm.channel4.IpcMarker
import axiom2.extdev.ui.ClickDispatcher

class ChannelListAdapter(
    context: ChannelListActivity,
    list: ArrayList<*>,
    listener: ChannelListPresenter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The constructor takes the activity and the presenter but keeps them only as the wider
     * Context and IpcMarker types.
     */
    val context: Context = context
    /**
     * This is the same list object that was passed in, not a copy, so getItemCount follows later
     * changes to it.
     */
    val channels: List<*> = list
    val listener: IpcMarker = listener
    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_channel_list_axiom2_component, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return channels.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates this ViewHolder type, so the cast holds.
        holder as ViewHolder

        val channelInfo = channels[position] as ChannelInfo
        // A null or empty name falls back to the channel label plus a space and the id, for
        // example the label followed by " 3" for id 3.
        if (TextUtils.isEmpty(channelInfo.channeConfig?.name)) {
            holder.channelNameView.text = context.getString(R.string.heat_image_channel) + ' '+ channelInfo.channeConfig?.id
        } else {
            holder.channelNameView.text = channelInfo.channeConfig?.name
        }

        // The camera text is the camera label followed by the source input port number.
        holder.cameraNameView.text = context.getString(R.string.camera) + ' ' +
                channelInfo.channeConfig?.sourceInputPortDescriptor?.srcInputPort

        // Online takes priority. Otherwise the detect result is mapped to an enum. Connect and
        // connecting show the enum's own text, and any other known value shows the generic
        // connect-fail text.
        if (channelInfo.channelStatus?.online == true) {
            holder.statusView.setText(R.string.internet_normal)
        } else {
            val statusEnum = ChannelStatusConverter.findChannelStatus(channelInfo.channelStatus?.chanDetectResult)
            if (statusEnum != null) {
                if (statusEnum == ChannelStatusEnum.connect || statusEnum == ChannelStatusEnum.connecting) {
                    holder.statusView.setText(statusEnum.resId)
                } else {
                    holder.statusView.setText(R.string.ipc_connect_fail)
                }
            } else {
                // The text is cleared explicitly because a recycled holder may still show the
                // status of an earlier row.
                holder.statusView.text = ""
            }
        }

        // A new listener is made on every bind so that it carries the row's current position.
        holder.itemView.setOnClickListener(ClickDispatcher(this, position, 5))
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val channelNameView: TextView = view.findViewById(R.id.tv_channel_name)
        val cameraNameView: TextView = view.findViewById(R.id.tv_camera_name)
        val statusView: TextView = view.findViewById(R.id.tv_status)
    }
}
