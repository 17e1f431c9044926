/*
 * Holds the privacy-mask regions that a RecyclerView shows and the callbacks for row taps, and
 * leaves the row layouts to subclasses. setData empties the held list, refills it and then redraws
 * every row. The item count is kept at one or more, so a subclass always has a row it can use as
 * an empty placeholder.
 */
package hik.common.os.videoplayer.view.privatearea

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import hik.common.os.videoplayer.model.PrivateAreaRegionModel

abstract class OSVPBasePrivateAreaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var regionLists = mutableListOf<PrivateAreaRegionModel.Region>()

    var clickListener: ClickListener? = null

    interface ClickListener {
        fun onItemClicked(
            preset: PrivateAreaRegionModel.Region,
            position: Int
        )

        fun onMoreClick(
            id: PrivateAreaRegionModel.Region,
            position: Int
        )
    }

    //是否可以响应更多操作
    var enableMenuOperation = true

    override fun getItemCount(): Int {
        // An empty list still reports one row. For example, 0 regions give a count of 1 and 3
        // regions give 3.
        return if (regionLists.isEmpty()) 1 else regionLists.size
    }

    val data get() = regionLists

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<PrivateAreaRegionModel.Region>?) {
        regionLists.clear()
        if (data != null) {
            regionLists.addAll(data)
        }
        notifyDataSetChanged()
    }

    fun setListener(listener: ClickListener) {
        this.clickListener = listener
    }
}
