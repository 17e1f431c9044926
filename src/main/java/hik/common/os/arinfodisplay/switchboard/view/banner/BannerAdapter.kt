/*
 * Supplies banner pages to a RecyclerView and loads each item's drawable into its image view with
 * Glide. With two or more items, positions fold back onto the list so the banner scrolls round in
 * a loop.
 */
package hik.common.os.arinfodisplay.switchboard.view.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import hik.common.os.arinfodisplay.R

class BannerAdapter(
        private val context: Context,
        private var bannerItems: List<BannerItem> = listOf()
) : RecyclerView.Adapter<BannerAdapter.BannerViewHolder>() {

    override fun getItemCount(): Int {
        // Two or more items report Int.MAX_VALUE so the list seems endless. Zero or one item
        // reports the real size, so nothing wraps.
        return if(bannerItems.size > 1) Integer.MAX_VALUE else bannerItems.size
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // For example, position 7 with 3 items binds item 1. An empty list reports a count of
        // zero, so this is never called with size 0.
        val actualPosition = position % bannerItems.size
        holder.bind(bannerItems[actualPosition], actualPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.os_arid_switch_func_banner_item, parent, false)
        return BannerViewHolder(view)
    }

    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivBanner: AppCompatImageView = itemView.findViewById(R.id.ivBanner)

        fun bind(bannerItem: BannerItem, actualPosition: Int) {
            Glide.with(context).load(bannerItem.imageResId).into(ivBanner)
        }
    }

}
