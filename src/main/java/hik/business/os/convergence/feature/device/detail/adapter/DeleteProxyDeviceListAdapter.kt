/*
 * Fills a RecyclerView with the proxy devices listed before a device is deleted. Each ProxyDevice
 * gets one row showing a category icon, a name and a serial number. The adapter creates
 * DeleteProxyDeviceViewHolder rows and binds them from the devices list, and it has no click
 * handling.
 */
package hik.business.os.convergence.feature.device.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import hik.common.os.commonwidget.util.setFormatText
import ezpm.util6.DeviceTypeUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.model.bean.ProxyDevice
import hik.pm.business.hppfoundation.device.SiteDeviceSubType

/**
 * 删除设备前，代理设备列表
 */
class DeleteProxyDeviceListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not refresh the view on its own; the caller has to notify the
     * adapter afterwards.
     */
    var devices: List<ProxyDevice> = emptyList()

    override fun getItemCount(): Int = devices.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates DeleteProxyDeviceViewHolder.
        with(holder as DeleteProxyDeviceViewHolder) {
            val item = devices[position]
            item.apply {
                icon.setImageResource(SiteDeviceCategory.from(devType).let {
                    DeviceTypeUtils.getCategoryIcon40(it, SiteDeviceSubType.UNKNOWN)
                })
                nameText.let {
                    // An empty name shows the kOSCVGUnknown string instead of leaving the row
                    // blank.
                    if (name.isEmpty()) {
                        it.setText(R.string.kOSCVGUnknown)
                    } else {
                        it.text = name
                    }
                }
                serialText.setFormatText(R.string.kOSCVGSerialNoPrefix, serial)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.delete_proxy_device_item_layout, parent, false)
        return DeleteProxyDeviceViewHolder(view)
    }
}
