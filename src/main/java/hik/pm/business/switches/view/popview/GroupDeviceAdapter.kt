/*
 * Shows GroupDeviceItem view models as rows, inflating each row's layout through data binding and
 * handing the item to its binding. The caller swaps the whole list and must notify the adapter
 * afterwards.
 */
package hik.pm.business.switches.view.popview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import hik.pm.business.switches.R
import hik.pm.business.switches.databinding.GroupDeviceItemBinding

class GroupDeviceAdapter :
    RecyclerView.Adapter<GroupDeviceAdapter.GroupDeviceViewHolder>() {

    /**
     * Setting this does not refresh the list. The caller must call notifyDataSetChanged, or the
     * rows stay stale.
     */
    var items = emptyList<GroupDeviceItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupDeviceViewHolder {
        val binding = DataBindingUtil.inflate<GroupDeviceItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.business_sw_topo_layout_group_device_item,
            parent, false
        )
        return GroupDeviceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GroupDeviceViewHolder, position: Int) {
        // Only the view model is assigned; the layout's binding expressions fill the row's views.
        holder.binding.viewModel = items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class GroupDeviceViewHolder(val binding: GroupDeviceItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
