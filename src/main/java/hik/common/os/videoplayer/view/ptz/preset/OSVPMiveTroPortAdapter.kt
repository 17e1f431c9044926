/*
 * Portrait list of IOSVPMiveTro presets in which each row shows the preset name, or its id when
 * the name is missing, plus a more icon; an empty presetLists gives the shared empty layout with a
 * message instead. getItemViewType picks the row kind from whether the list is empty,
 * onCreateViewHolder inflates it, and onBindViewHolder fills it from presetLists, isMenuLoading,
 * enableMenuOperation and clickListener. While a preset's menu loads, its icon is disabled and
 * taps on the row or the icon do nothing.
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
import hik.common.os.videoplayer.view.tools.OperationButtonLoadingHelper

class OSVPMiveTroPortAdapter(
    val context: Context
) : OSVPBaseMiveTroAdapter() {
    /**
     * Here the preset row is 1 and the empty row is 0; the landscape adapter uses its own codes.
     */
    private val TYPE_ITEM = 1
    private val TYPE_EMPTY = 0

    /**
     * When any preset is present every position is TYPE_ITEM, and an empty list gives TYPE_EMPTY
     * for whatever position is asked.
     */
    override fun getItemViewType(position: Int): Int {
        return if (presetLists.isNotEmpty()) {
            TYPE_ITEM
        } else {
            TYPE_EMPTY
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (getItemViewType(position) == TYPE_ITEM) {
            holder as PresetPortraitViewHolder

            val preset = presetLists[position]
            // Captured once per bind; the click lambdas below test this value rather than asking
            // again, so the row must be rebound before taps are re-enabled.
            val loading = isMenuLoading(preset.id)
            // Fall back to the preset id when the preset has no name
            if (preset.name.isNullOrEmpty()) {
                // For example, a preset with id 7 and an empty name is shown as "7".
                holder.presetName.text = preset.id.toString()
            } else {
                holder.presetName.text = preset.name
            }
            // The whole item view takes the tap, and the callback gets the position from this
            // bind.
            holder.itemView.setOnClickListener { v ->
                if (!loading) {
                    val listener = clickListener
                    if (listener != null) {
                        listener.onItemClicked(preset, position)
                    }
                }
            }
            // Visible only when both the preset's enableMore() and enableMenuOperation are true.
            holder.moreIcon.visibility =
                if (preset.enableMore() && enableMenuOperation) View.VISIBLE else View.GONE
            // The image, the enabled state and the loading helper are reset in both branches,
            // because holders are reused across presets.
            if (loading) {
                holder.moreIcon.setImageResource(R.drawable.osvp_partial_loading_icon)
                holder.moreIcon.isEnabled = false
                OperationButtonLoadingHelper.syncLoadingIcon(
                    holder.moreIcon,
                    true
                )
            } else {
                OperationButtonLoadingHelper.syncLoadingIcon(holder.moreIcon, false)
                holder.moreIcon.isEnabled = true
                holder.moreIcon.setImageResource(R.drawable.osvp_common_more)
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
            (holder as EmptyHolder).emptyText.text = context.getString(R.string.osvp_preset_empty_name)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Both layouts are inflated with attachToRoot false so that the RecyclerView attaches the
        // view and applies its own layout parameters.
        return if (viewType == TYPE_ITEM) {
            val v = LayoutInflater.from(context)
                .inflate(R.layout.osvp_ptz_portrait_preset_item, parent, false)
            PresetPortraitViewHolder(v)
        } else {
            val v = LayoutInflater.from(context)
                .inflate(R.layout.osvp_common_empty_layout, parent, false)
            EmptyHolder(v)
        }
    }

    /**
     * Views are looked up once, when the holder is created; osvp_ptz_portrait_preset_item must
     * provide preset_name and more_icon.
     */
    class PresetPortraitViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        var presetName: TextView = v.findViewById(R.id.preset_name)
        var moreIcon: ImageView = v.findViewById(R.id.more_icon)
    }

    /**
     * Looks up the text and img views of osvp_common_empty_layout when the holder is created.
     */
    class EmptyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var emptyText: TextView = itemView.findViewById(R.id.text)
        var emptyIcon: ImageView = itemView.findViewById(R.id.img)
    }
}
