/*
 * A RecyclerView row holder that keeps the row's FlurryItemBinding for reaching its views.
 */
package hik.business.os.convergence.feature.me.flurry

import androidx.recyclerview.widget.RecyclerView
import hik.business.os.convergence.databinding.FlurryItemBinding

class ItemViewHolder(val binding: FlurryItemBinding) : RecyclerView.ViewHolder(binding.root) {
}
