/*
 * Shows group devices in a RecyclerView, one row each with device name, site name and a status
 * label, and passes row taps and delete taps to the listener given to the constructor. When a new
 * list is submitted, DiffCallback pairs rows by device serial and packs only the changed name,
 * site and status into an ItemPayload. The payload bind applies just those fields, and an absent
 * payload falls through to the full bind, which redraws the whole row.
 */
package hik.business.os.convergence.feature.device.arming.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemPayload
import app.arming.GroupDeviceItemViewModel
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.ItemGroupDetailAllDeviceBinding
import hik.business.os.convergence.feature.device.arming.vo.GroupDeviceItemViewModel.DeviceStatus

/**
 * Adapter Of GroupDevice
 */
class GroupDeviceAdapter(private val onActionListener: GroupDeviceActionListener)
    : ListAdapter<GroupDeviceItemViewModel, GroupDeviceAdapter.GroupDeviceViewHolder>(GroupDeviceAdapter.DiffCallback()) {
    /**
     * Full bind: writes every shown field from the item at this position and replaces both click
     * listeners, which capture that item, so a recycled holder reports its current row and not an
     * earlier one.
     */
    override fun onBindViewHolder(holder: GroupDeviceViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.run {
            deviceName.text = item.deviceName
            content.setOnClickListener { holder.onActionListener.onDeviceClick(item) }
            // Delete taps are passed on only when hasVelraVio is true and otherwise do nothing,
            // while taps on content are always passed on.
            delete.setOnClickListener {
                if (item.hasVelraVio) holder.onActionListener.onDeviceDelete(item)
            }
            siteName.text = item.siteName
            holder.updateStatus(item.status)
            // Rows without site permission are shown dimmed
            content.alpha = if (item.hasVelraVio) 1.0f else 0.4f
        }
    }

    class GroupDeviceViewHolder(val binding: ItemGroupDetailAllDeviceBinding, val onActionListener: GroupDeviceActionListener) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Each known status sets the icon, text color and icon tint from one color resource, then
         * the label; null clears the icon by passing resource 0, uses gray text and shows "-".
         */
        fun updateStatus(status: DeviceStatus?) {
            binding.run {
                when (status) {
                    DeviceStatus.Arming -> {
                        this.status.run {
                            CommonUtils2.setStartDrawableRes(this, R.drawable.ic_icon_arming_on)
                            val color = R.color.arming_color
                            CommonUtils2.setTextColorRes(this, color)
                            CommonUtils2.setCompoundDrawableTint(this, color)
                            text = context.getString(R.string.kOSCVGArmed)
                        }
                    }
                    DeviceStatus.Disarming -> {
                        this.status.run {
                            CommonUtils2.setStartDrawableRes(this, R.drawable.ic_icon_arming_off)
                            val color = R.color.disarming_color
                            CommonUtils2.setTextColorRes(this, color)
                            CommonUtils2.setCompoundDrawableTint(this, color)
                            text = context.getString(R.string.kOSCVGDisarmed)
                        }
                    }
                    DeviceStatus.Offline -> {
                        this.status.run {
                            CommonUtils2.setStartDrawableRes(this, R.drawable.ic_icon_offline)
                            val color = R.color.offline_color
                            CommonUtils2.setTextColorRes(this, color)
                            CommonUtils2.setCompoundDrawableTint(this, color)
                            text = context.getText(R.string.kOSCVGOffline)
                        }
                    }
                    DeviceStatus.NoPermission -> {
                        this.status.run {
                            CommonUtils2.setStartDrawableRes(this, R.drawable.ic_icon_nopermission)
                            val color = R.color.no_permission_color
                            CommonUtils2.setTextColorRes(this, color)
                            CommonUtils2.setCompoundDrawableTint(this, color)
                            text = context.getText(R.string.kOSCVGNoPermission2)
                        }
                    }
                    null -> {
                        this.status.run {
                            CommonUtils2.setTextColorRes(this, R.color.gray_text)
                            CommonUtils2.setStartDrawableRes(this, 0)
                            text = "-"
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupDeviceViewHolder {
        val binding = ItemGroupDetailAllDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GroupDeviceViewHolder(binding, onActionListener = onActionListener)
    }


    /**
     * RecyclerView calls this with the payloads queued for this position; an empty list, as after
     * a null payload from getChangePayload, means a full rebind. Only the first payload is read,
     * and it is cast to ItemPayload.
     */
    override fun onBindViewHolder(holder: GroupDeviceViewHolder, pos: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, pos)
            return
        }
        val payLoad: ItemPayload = payloads.first() as ItemPayload
        val item = getItem(pos)
        holder.binding.run {
            // The listeners and the dimming follow the item now at this position, as in the full
            // bind, since site permission may have changed with the shown fields.
            content.setOnClickListener { holder.onActionListener.onDeviceClick(item) }
            delete.setOnClickListener {
                if (item.hasVelraVio) holder.onActionListener.onDeviceDelete(item)
            }
            content.alpha = if (item.hasVelraVio) 1.0f else 0.4f
            // A null field in the payload means that value did not change, so the view keeps its
            // current text.
            payLoad.name?.let {
                deviceName.text = it
            }
            payLoad.address?.let {
                siteName.text = it
            }
            // enabled marks a status change because null is itself a shown status: going from
            // Arming to null gives status null with enabled true, and updateStatus(null) then
            // shows "-".
            if (payLoad.enabled) {
                holder.updateStatus(payLoad.status)
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<GroupDeviceItemViewModel>() {
        /**
         * Rows count as the same item when their device serials match, so a renamed device is
         * updated in place instead of being removed and inserted again.
         */
        override fun areItemsTheSame(oldItem: GroupDeviceItemViewModel, newItem: GroupDeviceItemViewModel): Boolean {
            return oldItem.deviceSerial == newItem.deviceSerial
        }

        /**
         * Compares with the item's equals; DiffUtil asks getChangePayload for a payload only when
         * this returns false.
         */
        override fun areContentsTheSame(oldItem: GroupDeviceItemViewModel, newItem: GroupDeviceItemViewModel): Boolean {
            return oldItem == newItem
        }

        // Carries only the changed fields; null when nothing shown has changed
        override fun getChangePayload(oldItem: GroupDeviceItemViewModel, newItem: GroupDeviceItemViewModel): Any? {
            // Example: only deviceName differs, so the payload holds name, address stays null and
            // enabled stays false, and the payload bind updates only the name plus the listeners
            // and dimming. A change only in fields not compared here, such as hasVelraVio, returns
            // null and so triggers the full bind.
            val payload = ItemPayload()
            var changed = false
            if (oldItem.deviceName != newItem.deviceName) {
                payload.name = newItem.deviceName;changed = true
            }
            if (oldItem.siteName != newItem.siteName) {
                payload.address = newItem.siteName;changed = true
            }
            if (oldItem.status != newItem.status) {
                payload.status = newItem.status;payload.enabled = true;changed = true
            }
            return if (changed) payload else null
        }
    }
}
