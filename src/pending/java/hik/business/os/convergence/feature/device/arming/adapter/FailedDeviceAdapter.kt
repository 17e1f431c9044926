package hik.business.os.convergence.feature.device.arming.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.arming.FailedDeviceItemViewModel
import ezpm.groupdetail.FailedDeviceClickHandler
import hik.business.os.convergence.databinding.ItemGroupDetailFailureBinding

class FailedDeviceAdapter(val onItemClick: FailedDeviceClickHandler) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replacing the list does not refresh the view; callers must notify the adapter.
     */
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
            // The click is sent even for rows faded for lacking site permission.
            root.setOnClickListener {
                onItemClick.invoke(item)
            }
            // Rows without site permission are drawn at 40% opacity.
            root.alpha = if (item.hasVelraVio) 1f else 0.4f
        }
    }
}
