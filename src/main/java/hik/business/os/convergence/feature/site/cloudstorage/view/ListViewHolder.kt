/*
 * Keeps a list item's binding, whose root becomes the item view, together with an optional
 * DeviceActionListener given at construction.
 */
package hik.business.os.convergence.feature.site.cloudstorage.view

import androidx.recyclerview.widget.RecyclerView

import ezpm.cloudstorage.DeviceActionListener

import hik.business.os.convergence.databinding.LayoutCloudStorageListItemBinding

class ListViewHolder(
    val binding: LayoutCloudStorageListItemBinding,
    val listener: DeviceActionListener?
) : RecyclerView.ViewHolder(binding.root) {


}
