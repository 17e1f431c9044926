/*
 * Lists a device's proxy devices in a RecyclerView, showing each name and, only for video or door
 * bell categories, the channel count. Tapping a row passes that row's ProxyDevice to onItemClick.
 */
package hik.business.os.convergence.feature.device.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ezpm.util6.DeviceTypeUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.model.bean.ProxyDevice

/**
 * 代理设备列表
 */
class ProxyDeviceListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Defaults to a no-op, so taps do nothing until a handler is assigned.
     */
    var onItemClick: (ProxyDevice) -> Unit = {}
    var devices: List<ProxyDevice> = emptyList()

    override fun getItemCount(): Int = devices.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as ProxyDeviceViewHolder) {
            val item = devices[position]
            // The listener captures the item bound at this position and is replaced on every
            // rebind, so a recycled row reports the right device.
            root.setOnClickListener { onItemClick(item) }
            item.apply {
                nameText.let {
                    if (name.isEmpty()) {
                        it.setText(R.string.kOSCVGUnknown)
                    } else {
                        it.text = name
                    }
                }
                // A null channelList counts as 0; for example, a door bell with no list shows "0"
                // and one with four channels shows "4".
                val channelCount = channelList?.size ?: 0
                if (SiteDeviceCategory.from(devType).let {
                        DeviceTypeUtils.isVideoCategory(it) || SiteDeviceCategory.DOOR_BELL
                            .equals(it)
                    }) {
                    channelText.text = channelCount.toString()
                } else {
                    // Set explicitly so that a recycled row does not keep a previous device's
                    // count.
                    channelText.text = ""
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.proxy_device_item_layout, parent, false)
        return ProxyDeviceViewHolder(view)
    }
}
