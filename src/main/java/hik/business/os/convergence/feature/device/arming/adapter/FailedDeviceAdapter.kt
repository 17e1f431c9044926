/*
 * Shows the devices an arming operation failed on, each row with device name, site name and error
 * message, and passes a tapped row's item to onItemClick. items is replaced whole rather than
 * edited, and the adapter issues no change notice itself, so a caller that assigns it must also
 * notify.
 */
package hik.business.os.convergence.feature.device.arming.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.arming.FailedDeviceItemViewModel
import hik.business.os.convergence.databinding.ItemGroupDetailFailureBinding

// onItemClick is a plain Kotlin function of the row (ezpm.groupdetail.FailedDeviceClickHandler, in no
// file, under its R8 name); ArmingOperationRecordActivity passes OperationRecordCallback kind 0.
class FailedDeviceAdapter(val onItemClick: (FailedDeviceItemViewModel) -> Any?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items = listOf<FailedDeviceItemViewModel>()

    inner class AbnormalDeviceViewHolder(val binding: ItemGroupDetailFailureBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AbnormalDeviceViewHolder(
            ItemGroupDetailFailureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as AbnormalDeviceViewHolder)
        val item = items[position]
        viewHolder.binding.apply {
            deviceName.text = item.deviceName
            siteName.text = item.siteName
            reason.text = item.errorMessage
            root.setOnClickListener {
                onItemClick.invoke(item)
            }
            // Only opacity depends on hasVelraVio: full for true, 0.4 for false; the click
            // listener set above works in both cases.
            root.alpha = if (item.hasVelraVio) 1f else 0.4f
        }
    }
}
