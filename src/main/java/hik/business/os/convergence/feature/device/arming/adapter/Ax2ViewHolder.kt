/*
 * Defines the two row holders of the selection list behind a common bind(ArmingBase) entry point.
 * Each holder ignores items of the other type, and its companion viewType constant is what the
 * adapter uses to pick it. The device holder fills the name and check box from the item and
 * attaches a DeviceToggleClickListener to both views.
 */
package hik.business.os.convergence.feature.device.arming.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.arming.ArmingBase
import app.arming.Ax2DeviceItemViewModel
import app.arming.Ax2SiteItemViewModel
import app.functions.DispatchFunction1
import arming.ui.DeviceToggleClickListener
import hik.business.os.convergence.databinding.ItemAx2SelectDeviceBinding
import hik.business.os.convergence.databinding.ItemAx2SelectSiteBinding

abstract class Ax2ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: ArmingBase)

    class Ax2SiteViewHolder(val binding: ItemAx2SelectSiteBinding) :
        Ax2ViewHolder(binding.root) {

        override fun bind(item: ArmingBase) {
            // An item of the other type leaves the row's previous text in place.
            if (item is Ax2SiteItemViewModel) {
                binding.siteName.text = item.siteName
            }
        }

        companion object {
            const val viewType = 0
        }
    }

    class Ax2DeviceViewHolder(
        val binding: ItemAx2SelectDeviceBinding,
        val onCheckedCountChanged: DispatchFunction1
    ) :
        Ax2ViewHolder(binding.root) {
        override fun bind(item: ArmingBase) {
            if (item is Ax2DeviceItemViewModel) {
                binding.apply {
                    deviceName.text = item.deviceName
                    checkBox.isChecked = item.isChecked
                    // A non-editable device still shows its checked state but its box cannot be
                    // tapped; the name's listener is attached regardless.
                    checkBox.isEnabled = item.isEditable
                    // A tap on the name flips the item and the box (kind 0); a tap on the box
                    // flips the item (kind 1). Both report the new state to onCheckedCountChanged.
                    deviceName.setOnClickListener(DeviceToggleClickListener(item, this@Ax2DeviceViewHolder, 0))
                    checkBox.setOnClickListener(DeviceToggleClickListener(item, this@Ax2DeviceViewHolder, 1))
                }
            }


        }

        companion object {
            const val viewType = 1
        }
    }
}
