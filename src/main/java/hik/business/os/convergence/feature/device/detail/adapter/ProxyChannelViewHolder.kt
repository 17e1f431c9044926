/*
 * Caches the views of one proxy channel row, plus two Glide request option sets that the adapter
 * chooses between when it loads the channel picture.
 */
package hik.business.os.convergence.feature.device.detail.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import hik.business.os.convergence.R

/**
 * 设备详情，代理通道列表Item
 */
class ProxyChannelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val picture: ImageView = view.findViewById(R.id.channel_item_img)

    val stateText: TextView = view.findViewById(R.id.channel_item_state)

    val nameText: TextView = view.findViewById(R.id.channel_item_name)

    val relate: TextView = view.findViewById(R.id.channel_item_relate)

    /**
     * Center-crops the image and shows the empty-picture drawable while loading and on error; disk
     * caching is off, but the memory cache is still used.
     */
    val defaultOptions: RequestOptions = RequestOptions()
        .centerCrop()
        .placeholder(R.drawable.ic_default_picture_empty_l)
        .error(R.drawable.ic_default_picture_empty_l)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .skipMemoryCache(false)

    /**
     * Same as defaultOptions, except that the load-failed drawable is used as both placeholder and
     * error image.
     */
    val failedOptions: RequestOptions = RequestOptions()
        .centerCrop()
        .placeholder(R.drawable.ic_empty_load_failed)
        .error(R.drawable.ic_empty_load_failed)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .skipMemoryCache(false)
}
