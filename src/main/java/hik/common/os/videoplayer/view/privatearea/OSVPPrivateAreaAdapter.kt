/*
 * Shows privacy-mask regions as name rows, or one "no preset area" placeholder row when there are
 * no regions. getItemViewType chooses the placeholder type whenever the data is empty.
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder casts the holder by
 * the same type, so these three methods must stay in agreement. Taps go out through the inherited
 * clickListener, which takes Region values and not the IOSVPMiveTro interface declared here.
 */
package hik.common.os.videoplayer.view.privatearea

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.IOSVPMiveTro
import hik.common.os.videoplayer.model.PrivateAreaRegionModel

class OSVPPrivateAreaAdapter(private val mContext: Context) :
    OSVPBasePrivateAreaAdapter() {

    /**
     * These view-type codes only have to differ from each other. They are compared in create and
     * bind.
     */
    private var mTypeEmpty = 0x01
    private var mTypeItem = 0x02

    /**
     * The type depends only on whether the list is empty, not on the position. With no regions,
     * the single row that getItemCount reports becomes the placeholder.
     */
    override fun getItemViewType(position: Int): Int {
        if (data.isEmpty()) {
            return mTypeEmpty
        }
        return mTypeItem
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        if (itemViewType == mTypeItem) {
            // This cast holds because onCreateViewHolder built this holder for the same item type.
            holder as PresetLandViewHolder
            data[position].let { region ->
                holder.presetName.text = region.privacymaskName
                // A region in edit mode uses the progress colour and ignores row taps. Other
                // regions use translucent white and report taps.
                holder.presetName.setTextColor(
                    if (region.editModel) mContext.resources.getColor(R.color.os_cw_progress_progress_default) else mContext.resources.getColor(
                        R.color.white_a70
                    )
                )
                holder.root.setOnClickListener {
                    if (!region.editModel) {
                        // The position passed out is the one captured when this row was bound.
                        clickListener?.onItemClicked(region, position)
                    }
                }
                // The more icon stays hidden, so its click handler below is set but cannot be
                // reached from the UI while the icon is gone.
                holder.moreIcon.visibility = View.GONE
                holder.moreIcon.setOnClickListener {
                    clickListener?.onMoreClick(region, position)
                }
            }
        } else {
            holder as EmptyHolder
            // The placeholder shows only its text, with the icon hidden.
            holder.emptyIcon.visibility = View.GONE
            holder.emptyText.text = mContext.getString(R.string.osvp_no_preset_area)
            holder.emptyText.setTextColor(mContext.resources.getColor(R.color.white_a70))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == mTypeItem) {
            val view =
                LayoutInflater.from(mContext).inflate(R.layout.osvp_ptz_land_preset_item, parent, false)
            PresetLandViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(mContext).inflate(R.layout.osvp_common_empty_layout, parent, false)
            EmptyHolder(view)
        }
    }

    class PresetLandViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var presetName: TextView = view.findViewById(R.id.preset_name)
        var root: View = view.findViewById(R.id.root_layout)
        var moreIcon: ImageView = view.findViewById(R.id.more_icon)

    }

    class EmptyHolder(view: View) : RecyclerView.ViewHolder(view) {
        var emptyText: TextView = view.findViewById(R.id.text)
        var emptyIcon: ImageView = view.findViewById(R.id.img)
    }

    /**
     * This nested interface takes IOSVPMiveTro. The inherited clickListener field uses the base
     * adapter's ClickListener, which takes a Region.
     */
    interface ClickListener {
        fun onItemClicked(
            preset: IOSVPMiveTro,
            position: Int
        )

        fun onMoreClick(
            id: IOSVPMiveTro,
            position: Int
        )
    }
}
