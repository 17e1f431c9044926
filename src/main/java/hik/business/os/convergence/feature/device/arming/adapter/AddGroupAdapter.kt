/*
 * Keeps the devices picked for a group and shows each with its name, site and a delete button. add
 * appends only devices whose serial is not yet listed, and a row's delete button drops that
 * device, each change followed by the matching insert or remove notice.
 */
package hik.business.os.convergence.feature.device.arming.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.arming.Ax2DeviceItemViewModel
import hik.business.os.convergence.databinding.ItemDeviceGroupBinding

class AddGroupAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = arrayListOf<Ax2DeviceItemViewModel>()

    // Adds the confirmed devices (AddGroupActivity); the dialog confirms every checked device
    // again, so the ones already listed are skipped.
    fun add(devices: List<Ax2DeviceItemViewModel>) {
        val added = devices.filter { device -> items.none { it.deviceSerial == device.deviceSerial } }
        // Taken before addAll so the notice covers only the new tail: 3 listed plus 2 new notifies
        // from position 3 with count 2.
        val start = items.size
        items.addAll(added)
        notifyItemRangeInserted(start, added.size)
    }

    inner class AddGroupViewHolder(val binding: ItemDeviceGroupBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AddGroupViewHolder(
            ItemDeviceGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as AddGroupViewHolder)
        val ax2DeviceItemViewModel = items[position]
        viewHolder.binding.deviceName.text = ax2DeviceItemViewModel.deviceName

        viewHolder.binding.siteName.text = ax2DeviceItemViewModel.siteName
        viewHolder.binding.delete.setOnClickListener {
            // Removes by object and reads adapterPosition at click time, since earlier deletes
            // shift the positions rows were bound with.
            items.remove(ax2DeviceItemViewModel)
            notifyItemRemoved(viewHolder.adapterPosition)
        }
    }
}
