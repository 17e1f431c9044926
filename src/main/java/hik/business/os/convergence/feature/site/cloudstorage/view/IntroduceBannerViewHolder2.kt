/*
 * Holds the binding of the second banner layout, whose root becomes the item view for position
 * type 2.
 */
package hik.business.os.convergence.feature.site.cloudstorage.view

import androidx.recyclerview.widget.RecyclerView

import hik.business.os.convergence.databinding.LayoutCloudStorageIntroduceBannerItem2Binding

class IntroduceBannerViewHolder2(val binding: LayoutCloudStorageIntroduceBannerItem2Binding) :
    RecyclerView.ViewHolder(binding.root) {

}
