/*
 * Holds the clickable root, name and channel count views of one proxy device row. They are found
 * once when the row view is created and reused on every bind.
 */
package hik.business.os.convergence.feature.device.detail.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import hik.business.os.convergence.R

/**
 * 代理设备列表Item
 */
class ProxyDeviceViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val root: LinearLayout = view.findViewById(R.id.proxy_device_root)

    val nameText: TextView = view.findViewById(R.id.proxy_device_name_tv)

    val channelText: TextView = view.findViewById(R.id.proxy_channel_tv)
}
