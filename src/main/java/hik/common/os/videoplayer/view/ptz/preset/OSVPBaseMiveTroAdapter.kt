/*
 * Base adapter for preset lists that keeps the items, a click listener and at most one preset id
 * whose menu is marked as loading. getItemCount reports one row for an empty list, so subclasses
 * can bind a placeholder there. setMenuLoading moves the loading mark and refreshes only the
 * affected rows, and isMenuLoading lets subclasses check the mark while binding.
 */
package hik.common.os.videoplayer.view.ptz.preset

import android.annotation.SuppressLint

import androidx.recyclerview.widget.RecyclerView

import hik.common.os.videoplayer.model.IOSVPMiveTro

abstract class OSVPBaseMiveTroAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ClickListener {
        fun onItemClicked(preset: IOSVPMiveTro, position: Int)
        fun onMoreClick(id: IOSVPMiveTro, position: Int)
    }

    var presetLists = mutableListOf<IOSVPMiveTro>()
    var clickListener: ClickListener? = null
    var enableMenuOperation: Boolean = true
    private var loadingPresetId: Int? = null

    override fun getItemCount(): Int {
        if (presetLists.isEmpty()) {
            return 1
        }
        return presetLists.size
    }

    fun getData() = presetLists

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<IOSVPMiveTro>?) {
        presetLists.clear()
        // New data drops any loading mark left over from the old list.
        loadingPresetId = null
        data?.let {
            presetLists.addAll(it)
        }
        notifyDataSetChanged()
    }

    fun setMenuLoading(presetId: Int?, loading: Boolean) {
        val oldLoadingPresetId = loadingPresetId
        // Passing loading as false clears the mark whatever presetId is given.
        loadingPresetId = if (loading) presetId else null

        oldLoadingPresetId?.let(::notifyPresetChanged)

        // With old id 3 and new id 5, rows 3 and 5 are both refreshed; with 3 and 3, the row is
        // refreshed only once.
        presetId?.takeIf { it != oldLoadingPresetId }?.let(::notifyPresetChanged)
    }

    fun setListener(listener: ClickListener) {
        clickListener = listener
    }

    fun isMenuLoading(presetId: Int?): Boolean {
        // A null mark never matches, not even a null presetId.
        return loadingPresetId != null && loadingPresetId == presetId
    }

    private fun notifyPresetChanged(presetId: Int) {
        val position = presetLists.indexOfFirst { it.id == presetId }
        // Ids that are not in the list give an index of -1 and trigger no refresh.
        if (position >= 0) {
            notifyItemChanged(position)
        }
    }
}
