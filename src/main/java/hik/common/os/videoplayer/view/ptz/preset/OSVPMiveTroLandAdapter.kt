/*
 * Displays IOSVPMiveTro presets as rows, each with a name and a "more" icon, or a single
 * empty-state message when presetLists has no entries. getItemViewType picks the row kind from
 * whether the list is empty, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it from presetLists, isMenuLoading, enableMenuOperation and clickListener. While a
 * preset's menu is loading, its icon shows a disabled loading image and taps on the row or icon
 * are ignored.
 */
package hik.common.os.videoplayer.view.ptz.preset

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.IOSVPMiveTro
import hik.common.os.videoplayer.view.tools.OperationButtonLoadingHelper

class OSVPMiveTroLandAdapter(
    private var mContext: Context
) : OSVPBaseMiveTroAdapter() {
    /**
     * View type codes are 2 for a preset row and 1 for the empty message; onCreateViewHolder and
     * onBindViewHolder both compare against these, so the two values must stay distinct.
     */
    private var mTypeItem = 2
    private var mTypeEmpty = 1
    /**
     * The result depends only on whether presetLists is empty, not on position: with three presets
     * every position yields 2, and with none it yields 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (presetLists.isEmpty()) {
            mTypeEmpty
        } else {
            mTypeItem
        }
    }

    /**
     * Callbacks for a tap on a row and for a tap on its more icon; both receive the preset and the
     * position it was bound at.
     */
    interface ClickListener {
        fun onItemClicked(preset: IOSVPMiveTro, position: Int)
        fun onMoreClick(id: IOSVPMiveTro, position: Int)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        if (getItemViewType(position) == mTypeItem) {
            holder as PresetLandViewHolder
            val preset = presetLists[position]
            // Read once per bind, and both click lambdas test this captured value, so a change in
            // loading state affects taps only after the row is bound again.
            val loading = isMenuLoading(preset.id)
            holder.presetName.text = preset.name
            holder.root.setOnClickListener { v ->
                if (!loading) {
                    val listener = clickListener
                    if (listener != null) {
                        listener.onItemClicked(preset, position)
                    }
                }
            }
            // The icon shows only when the preset allows it and menu operations are enabled;
            // otherwise it is GONE and takes no space.
            holder.moreIcon.visibility =
                if (preset.enableMore() && enableMenuOperation) View.VISIBLE else View.GONE
            // Both branches set the image, the enabled state and the loading helper, so a recycled
            // holder never keeps the state of the row it showed before.
            if (loading) {
                holder.moreIcon.setImageResource(R.drawable.osvp_access_loading_icon)
                holder.moreIcon.isEnabled = false
                OperationButtonLoadingHelper.syncLoadingIcon(
                    holder.moreIcon,
                    true
                )
            } else {
                OperationButtonLoadingHelper.syncLoadingIcon(
                    holder.moreIcon,
                    false
                )
                holder.moreIcon.isEnabled = true
                holder.moreIcon.setImageResource(R.drawable.osvp_common_more_white)
            }
            holder.moreIcon.setOnClickListener { v ->
                if (!loading) {
                    val listener = clickListener
                    if (listener != null) {
                        listener.onMoreClick(preset, position)
                    }
                }
            }
        } else {
            // The empty state hides the image, shows the preset-empty string and colours the text
            // with white_a70.
            holder as EmptyHolder
            holder.emptyIcon.visibility = View.GONE
            holder.emptyText.text = mContext.getString(R.string.osvp_preset_empty_name)
            holder.emptyText.setTextColor(mContext.resources.getColor(R.color.white_a70))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The view is inflated with attachToRoot false so the RecyclerView can attach it itself
        // and apply its own layout parameters.
        return if (viewType == mTypeItem) {
            val v =
                LayoutInflater.from(mContext).inflate(R.layout.osvp_ptz_land_preset_item, parent, false)
            PresetLandViewHolder(v)
        } else {
            val view =
                LayoutInflater.from(mContext).inflate(R.layout.osvp_common_empty_layout, parent, false)
            EmptyHolder(view)
        }
    }

    /**
     * Looks up the three views once, when the holder is created; each id must exist in
     * osvp_ptz_land_preset_item.
     */
    class PresetLandViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var presetName: TextView
        var root: View
        var moreIcon: ImageView

        init {
            presetName = v.findViewById(R.id.preset_name)
            root = v.findViewById(R.id.root_layout)
            moreIcon = v.findViewById(R.id.more_icon)
        }
    }

    /**
     * Binds to the shared osvp_common_empty_layout, which must contain the text and img ids.
     */
    class EmptyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var emptyText: TextView
        var emptyIcon: ImageView

        init {
            emptyText = itemView.findViewById(R.id.text)
            emptyIcon = itemView.findViewById(R.id.img)
        }
    }
}
