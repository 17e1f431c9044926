/*
 * Holds the binding of the first banner layout, whose root becomes the item view that
 * IntroduceBannerAdapter binds against.
 */
package hik.business.os.convergence.feature.site.cloudstorage.view

import androidx.recyclerview.widget.RecyclerView

import hik.business.os.convergence.databinding.LayoutCloudStorageIntroduceBannerItemBinding

class IntroduceBannerViewHolder(val binding: LayoutCloudStorageIntroduceBannerItemBinding) : RecyclerView.ViewHolder(binding.root) {

}
