/*
 * Shows a list of ExtDeviceInfo2 rows in a RecyclerView. onCreateViewHolder inflates one item
 * layout per row, and ViewHolder caches that row's views. onBindViewHolder then fills them from
 * devices by position, setting the Cam_X visibility, the model icon and the check mark from the
 * row's fields. Row clicks go through a ClickDispatcher built from this adapter and the position,
 * and are wired only when an activity was given.
 */
package com.hikvision.hikconnect.axiom2.extdev.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.extdev.RepeaterManualMatchActivity

import axiom2.extdev.ui.ClickDispatcher
import app.enums.ExtDeviceModelLookup
import ezpm.device.info.ExtDeviceInfo2

class MatchDeviceAdapter(devices: ArrayList<ExtDeviceInfo2>, context: Context, val activity: RepeaterManualMatchActivity?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the same ArrayList that was passed in, not a copy, so the item count and binding
     * follow whatever that list holds when RecyclerView next asks.
     */
    val devices: List<ExtDeviceInfo2> = devices
    val listener: RepeaterManualMatchActivity? = activity
    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount() = this.devices.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        val info = this.devices[position]
        if (this.listener != null) {
            // A new dispatcher is made on every bind so it carries the current position; with a
            // null activity no click handler is set on any row.
            holder.contentLayout.setOnClickListener(ClickDispatcher(this, position, 12))
        }
        // The Cam_X label is only shown for "RX" devices. The match rows (BackgroundTask kind 24)
        // hold the protocol type in firmware, the module model in serial, checkable in hasAlarm
        // and the selection in isOnline.
        val type = info.firmware
        if (type != null && type == "RX") {
            holder.camXText.visibility = View.VISIBLE
        } else {
            holder.camXText.visibility = View.GONE
        }
        val model = info.serial
        // Falls back to the default drawable both when serial is null and when the lookup returns
        // null for an unknown model, so a recycled row never keeps an earlier device's icon.
        if (model != null) {
            val modelEnum: ExtDeviceModelEnum? = ExtDeviceModelLookup.fromModel(model)
            if (modelEnum != null) {
                holder.deviceIcon.setImageResource(modelEnum.smallImg)
            } else {
                holder.deviceIcon.setImageResource(R.drawable.axiom2_default_device)
            }
        } else {
            holder.deviceIcon.setImageResource(R.drawable.axiom2_default_device)
        }
        holder.nameText.text = info.name
        // Both branches set visibility, so a recycled row that showed a check is hidden again;
        // when the icon is shown, isOnline true picks blue_check_sel and false picks blue_check.
        if (info.hasAlarm) {
            holder.checkIcon.visibility = View.VISIBLE
            holder.checkIcon.setImageResource(if (info.isOnline) R.drawable.blue_check_sel else R.drawable.blue_check)
            return
        }
        holder.checkIcon.visibility = View.GONE
    }

    /**
     * attachToRoot is false because RecyclerView adds the row to its parent itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) = ViewHolder(this.inflater.inflate(R.layout.item__match_device_layout_axiom2_component, viewGroup, false))

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val camXText: TextView = itemView.findViewById(R.id.Cam_X)
        val checkIcon: ImageView = itemView.findViewById(R.id.iv_check)
        val contentLayout: LinearLayout = itemView.findViewById(R.id.ly_content)
        val deviceIcon: ImageView = itemView.findViewById(R.id.iv_device)

        init {
            // Looked up but not kept
            itemView.findViewById<TextView>(R.id.tv_device_type)
        }

        val nameText: TextView = itemView.findViewById(R.id.tv_name)
    }
}
