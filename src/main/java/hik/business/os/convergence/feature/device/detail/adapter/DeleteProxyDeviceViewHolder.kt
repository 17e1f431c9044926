/*
 * Holds the icon, name and serial views of one row in the pre-deletion proxy device list. They are
 * looked up once when the row is inflated, so binding avoids repeated findViewById calls.
 */
package hik.business.os.convergence.feature.device.detail.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import hik.business.os.convergence.R

/**
 * 删除设备前，代理设备item
 */
class DeleteProxyDeviceViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val icon: ImageView = view.findViewById(R.id.delete_proxy_device_item_img)

    val nameText: TextView = view.findViewById(R.id.delete_proxy_device_item_name)

    val serialText: TextView = view.findViewById(R.id.delete_proxy_device_item_serial)
}
