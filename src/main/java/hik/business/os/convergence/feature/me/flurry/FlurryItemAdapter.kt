/*
 * Shows a list of FlurryItem rows through data binding. onCreateViewHolder inflates a
 * FlurryItemBinding and wraps it in an ItemViewHolder, and onBindViewHolder gives the row its
 * item. Assigning items does not notify the adapter by itself.
 */
package hik.business.os.convergence.feature.me.flurry

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import hik.business.os.convergence.databinding.FlurryItemBinding

class FlurryItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<FlurryItem> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns ItemViewHolder.
        val itemViewHolder = holder as ItemViewHolder
        itemViewHolder.binding.setItem(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemsBinding = FlurryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(itemsBinding)
    }
}
