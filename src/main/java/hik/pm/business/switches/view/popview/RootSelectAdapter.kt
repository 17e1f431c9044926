/*
 * Shows PopViewItem rows in the root selection sheet by inflating a data-bound layout for each
 * holder and assigning the item to its binding. The list is replaced by the caller, who must
 * notify the adapter.
 */
package hik.pm.business.switches.view.popview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import hik.pm.business.switches.R
import hik.pm.business.switches.databinding.TopologyRootSelectItemBinding

class RootSelectAdapter : RecyclerView.Adapter<RootSelectAdapter.RootSelectViewHolder>() {

  class RootSelectViewHolder(val binding: TopologyRootSelectItemBinding) :
      RecyclerView.ViewHolder(binding.root)

  /**
   * Replaced as a whole by RootSelectPop. Assigning it does not refresh the list by itself.
   */
  var items = emptyList<PopViewItem>()

  override fun getItemCount(): Int {
    return items.size
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RootSelectViewHolder {
    val binding = DataBindingUtil.inflate<TopologyRootSelectItemBinding>(
        LayoutInflater.from(parent.context),
        R.layout.business_sw_topology_root_select_item,
        parent, false
    )
    return RootSelectViewHolder(binding)
  }

  override fun onBindViewHolder(holder: RootSelectViewHolder, position: Int) {
    // Each row gets its item only through the binding; no view is set directly here.
    holder.binding.item = items[position]
  }

}
