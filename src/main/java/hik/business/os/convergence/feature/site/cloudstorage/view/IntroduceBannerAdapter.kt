/*
 * Supplies the pages of a banner from two layouts, with no data items since the constructor is
 * given an empty list. getItemViewType turns each position into its own view type. onCreateHolder
 * then inflates the second layout for type 2 only and the first layout for every other type.
 * onBindView tells the two apart by holder class.
 */
package hik.business.os.convergence.feature.site.cloudstorage.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.youth.banner.adapter.BannerAdapter

import hik.business.os.convergence.databinding.LayoutCloudStorageIntroduceBannerItem2Binding
import hik.business.os.convergence.databinding.LayoutCloudStorageIntroduceBannerItemBinding

class IntroduceBannerAdapter :
    BannerAdapter<Nothing, RecyclerView.ViewHolder>(emptyList()) {
    /**
     * Branches on holder class because onCreateHolder creates two holder kinds.
     */
    override fun onBindView(holder: RecyclerView.ViewHolder, data: Nothing, position: Int, size: Int) {
        when(holder) {
            is IntroduceBannerViewHolder ->{
                val backgroundIv = holder.binding.backgroundIv
            }
            is IntroduceBannerViewHolder2 ->{
                val backgroundIv = holder.binding.backgroundIv

            }
        }

    }

    /**
     * The inflate calls pass false for attach because RecyclerView adds the item view to the
     * parent itself.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            2 ->{
                val inflate =
                    LayoutCloudStorageIntroduceBannerItem2Binding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                IntroduceBannerViewHolder2(inflate)
            }
            else ->{
                val inflate =
                    LayoutCloudStorageIntroduceBannerItemBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                IntroduceBannerViewHolder(inflate)
            }
        }

    }

    /**
     * Returning the position as the type gives each position its own type. For example, position 2
     * gets the second layout, while positions 0 and 5 fall to the else branch.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
