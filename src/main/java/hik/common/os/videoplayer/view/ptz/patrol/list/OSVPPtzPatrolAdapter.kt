/*
 * Shows a list of patrol points in a RecyclerView. Each row shows either a preset picture, loaded
 * through Glide with rounded corners, or a fixed background when there is no usable preset.
 * Callers replace the whole list with setData and register a delete callback. onBindViewHolder
 * reads the item at the given position, picks the image source and wires the delete button to hand
 * the bound item back to that callback.
 */
package hik.common.os.videoplayer.view.ptz.patrol.list

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import app.core.AppUtils2

import hik.common.os.videoplayer.R

class OSVPPtzPatrolAdapter(val context: Activity) :
    RecyclerView.Adapter<OSVPPtzPatrolPointViewHolder>() {

    private val dataList = ArrayList<OSVPPtzPatrolItem>()
    /**
     * Null until setDeleteItemClickedCallback runs, so delete clicks before then do nothing.
     */
    private var deleteItemCallback: ((OSVPPtzPatrolItem) -> Unit)? = null

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OSVPPtzPatrolPointViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.osvp_ptz_patrol_point_item, parent, false)
        return OSVPPtzPatrolPointViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(dataList: List<OSVPPtzPatrolItem>) {
        this.dataList.clear()
        // The items go into the adapter's own list, so later changes to the caller's list are not
        // seen until setData is called again.
        this.dataList.addAll(dataList)
        notifyDataSetChanged()
    }

    fun setDeleteItemClickedCallback(callback: (OSVPPtzPatrolItem) -> Unit) {
        this.deleteItemCallback = callback
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: OSVPPtzPatrolPointViewHolder, position: Int) {
        val item = dataList[position]
        // A null or invalid preset gets the fixed point drawable and a hidden delete button, so
        // only rows with a usable preset can be deleted.
        if (item.preset == null || item.preset.invalid) {
            holder.pointPic.setImageResource(R.drawable.bg_ptz_curise_point)
            holder.btnDelete.visibility = View.GONE
        } else {
            // picUrl is used unless it is empty, in which case picCachePath is used; for example,
            // an empty picUrl with a cached path loads that path.
            val url = item.preset.picUrl.ifEmpty { item.preset.picCachePath }
            Glide.with(context).load(url).placeholder(R.drawable.osvp_bg_card_channel_encrypt)
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(
                            AppUtils2.dpToPx(8f)
                        )
                    )
                )
                .into(holder.pointPic)
            holder.btnDelete.visibility = View.VISIBLE
        }
        // The listener is reset on every bind, so a recycled row reports its current item, not the
        // one it showed before.
        holder.btnDelete.setOnClickListener {
            deleteItemCallback?.invoke(item)
        }
    }
}
