/*
 * Lists one row per device on the cloud storage page. Each bind sets the category icon, the name,
 * the enabled channel count and an exception badge, and attaches two click listeners carrying that
 * row's data. The fragment replaces devices as a whole and then calls notifyDataSetChanged itself.
 */
package hik.business.os.convergence.feature.site.cloudstorage.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ezpm.cloudstorage.DeviceActionListener
import ezpm.cloudstorage.DeviceClickListener
import ezpm.util6.DeviceTypeUtils

import hik.business.os.convergence.databinding.LayoutCloudStorageListItemBinding
import hik.business.os.convergence.feature.site.cloudstorage.model.CloudStorageViewModel
import hik.pm.business.hppfoundation.device.SiteDeviceSubType

class CloudStorageListAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a list here does not refresh the view, so the caller must notify afterwards.
     */
    var devices: List<CloudStorageViewModel.DeviceInfo> = listOf()

    /**
     * Read only in onCreateViewHolder, so changing it affects only holders created later.
     */
    var itemClickListener: DeviceActionListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutCloudStorageListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ListViewHolder(binding, itemClickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // There is a single view type, and every holder comes from onCreateViewHolder as a
        // ListViewHolder, so this cast holds.
        holder as ListViewHolder
        val data = devices[position]

        // The icon is chosen by category, with the subtype always fixed at UNKNOWN.
        holder.binding.deviceIcon.setImageResource(DeviceTypeUtils.getCategoryIcon40(data.deviceType,
            SiteDeviceSubType.UNKNOWN))

        // Listeners are set again on every bind, so a recycled holder reports the row it now
        // shows.
        holder.binding.deviceSetting.setOnClickListener(
            DeviceClickListener(
                holder,
                data,
                0
            )
        )

        holder.binding.root.setOnClickListener(
            DeviceClickListener(
                holder,
                data,
                1
            )
        )

        holder.binding.deviceName.text = data.deviceName
        holder.binding.activeChannelNum.text = data.enableChannelNum.toString()

        // 异常数大于0时才显示
        val exceptionNum = data.exceptionNum
        // A count of 0 hides the badge and 3 shows "3"; the text is set even while the badge is
        // hidden.
        holder.binding.exceptionNumTv.visibility = if (exceptionNum > 0) View.VISIBLE else View.GONE
        holder.binding.exceptionNumTv.text = exceptionNum.toString()
    }

    override fun getItemCount(): Int {
        return devices.size
    }

}
