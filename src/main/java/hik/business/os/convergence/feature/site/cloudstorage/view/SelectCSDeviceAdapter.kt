/*
 * Shows a single-choice list of SelectCSDevice rows, each with an icon, a name, channel counts and
 * a status hint. The owner assigns deviceList. Tapping a selectable row sets select on that item,
 * clears it on the others, and redraws the whole list so each indicator follows the flags.
 */
package hik.business.os.convergence.feature.site.cloudstorage.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.log.StringFormatter
import ezpm.util6.DeviceTypeUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.SelectCloudStorageDeviceItemBinding
import hik.business.os.convergence.feature.site.cloudstorage.model.SelectCSDevice
import hik.pm.business.hppfoundation.device.SiteDeviceSubType

class SelectCSDeviceAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning this list does not refresh the view, so the caller must call notifyDataSetChanged,
     * as SelectCSDeviceDialog does.
     */
    var deviceList: List<SelectCSDevice> = emptyList()

    override fun getItemCount(): Int {
        return deviceList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder creates only SelectDeviceViewHolder.
        holder as SelectDeviceViewHolder

        // Selects the clicked device and clears the others
        holder.itemView.setOnClickListener {
            // Taps on rows whose device cannot be selected are ignored, and the current selection
            // stays as it is.
            if (!deviceList[position].canSelect) {
                return@setOnClickListener
            }
            // The items are changed in place. For three rows, tapping row 1 gives false, true,
            // false, and any holder of the same list sees the choice.
            deviceList.forEachIndexed { index, item -> item.select = index == position }
            // The full redraw is what hides the indicator on the previously selected row.
            notifyDataSetChanged()
        }
        val device = deviceList[position]
        val binding = holder.binding

        binding.cardView.isEnabled = device.canSelect

        val maxChannel = device.maxChannel
        val enableChannel = device.enableChannel
        val deviceType = device.deviceType
        binding.deviceIcon.setImageResource(
            DeviceTypeUtils.getCategoryIcon40(
                deviceType,
                SiteDeviceSubType.UNKNOWN
            )
        )
        binding.deviceNameTv.setText(device.deviceName)
        var maxChannelNum = maxChannel.toString()
        var enableChannelNum = enableChannel.toString()
        // Offline takes precedence over no permission. In both cases the counts show as "--" and
        // the all-enabled hint stays hidden.
        if (device.deviceOffline) {
            binding.deviceOfflineTv.visibility = View.VISIBLE
            binding.noPermissionTv.visibility = View.GONE
            binding.channelAllEnabledTv.visibility = View.GONE
            maxChannelNum = "--"
            enableChannelNum = "--"
        } else if (device.noPermission) {
            binding.deviceOfflineTv.visibility = View.GONE
            binding.noPermissionTv.visibility = View.VISIBLE
            binding.channelAllEnabledTv.visibility = View.GONE
            maxChannelNum = "--"
            enableChannelNum = "--"
        } else {
            binding.deviceOfflineTv.visibility = View.GONE
            binding.noPermissionTv.visibility = View.GONE
            // For example, 8 enabled of 8 shows the hint, while 4 of 8 hides it.
            binding.channelAllEnabledTv.visibility =
                if (enableChannel >= maxChannel) View.VISIBLE else View.GONE
        }
        // Each count fills the same format string resource, so "--" appears where the number
        // would.
        StringFormatter.setFormattedText(binding.maxChannelTv, R.string.kOSCVGChannelTotalNum, maxChannelNum)
        StringFormatter.setFormattedText(
            binding.enableChannelTv,
            R.string.kOSCVGChannelEnabledNum,
            enableChannelNum
        )
        // The indicator follows the select flag, which the click handler above keeps true on at
        // most one row.
        binding.selectIv.visibility = if (device.select) View.VISIBLE else View.GONE
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate =
            SelectCloudStorageDeviceItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return SelectDeviceViewHolder(inflate)
    }

    inner class SelectDeviceViewHolder(val binding: SelectCloudStorageDeviceItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

}
