/*
 * Shows historyList as tappable text rows in a RecyclerView and passes a tapped row's text to the
 * optional callback. Callers change historyList directly and must notify the adapter themselves,
 * as nothing here does.
 */
package hik.business.os.convergence.feature.device.arc.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.ItemSearchTextBinding

class ArcSearchAdapter(internal val onItemClick: ((String) -> Unit)? = null) : RecyclerView.Adapter<ArcSearchAdapter.ViewHolder>() {

    val historyList = ArrayList<String>()

    inner class ViewHolder(val binding: ItemSearchTextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return historyList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemSearchTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = historyList[position]
        holder.binding.apply {
            searchText.text = item
            // If onItemClick is null, taps do nothing; the listener is set again each time the row
            // is rebound.
            searchText.setOnClickListener { onItemClick?.invoke(searchText.text.toString()) }
        }
    }

}
