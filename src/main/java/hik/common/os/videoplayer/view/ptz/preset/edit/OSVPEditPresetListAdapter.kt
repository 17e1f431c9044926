/*
 * Binds a list of OSVPPresetInfo to preset rows and reports delete taps to a callback set by the
 * activity. setData copies the given list into its own, so later changes to the caller's list show
 * only after another setData call.
 */
package hik.common.os.videoplayer.view.ptz.preset.edit

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.OSVPPresetInfo

internal class OSVPEditPresetListAdapter : RecyclerView.Adapter<OSVPEditPresetItemViewHolder>() {
    private var deleteItemCallback: ((OSVPPresetInfo) -> Unit)? = null

    private val dataList = mutableListOf<OSVPPresetInfo>()

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OSVPEditPresetItemViewHolder {
        val viewItem = LayoutInflater.from(parent.context).inflate(R.layout.osvp_edit_preset_item, parent, false)
        return OSVPEditPresetItemViewHolder(viewItem)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(dataList: List<OSVPPresetInfo>) {
        this.dataList.clear()
        this.dataList.addAll(dataList)
        // Redraws every row, since no per-item change is tracked.
        notifyDataSetChanged()
    }

    fun setDeleteItemClickedCallback(callback: (presetInfo: OSVPPresetInfo) -> Unit) {
        deleteItemCallback = callback
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: OSVPEditPresetItemViewHolder, position: Int) {
        val curData = dataList[position]
        holder.tvPresetName.text = curData.name
        // Each bind replaces the listener so a recycled row reports the item now at its position;
        // nothing happens if no callback is set.
        holder.btnDelete.setOnClickListener { 
            deleteItemCallback?.invoke(curData)
        }
    }
}
