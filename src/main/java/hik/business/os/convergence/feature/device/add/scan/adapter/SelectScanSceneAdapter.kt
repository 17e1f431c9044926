/*
 * Shows scan-scene options as RecyclerView rows. Each row displays a label and an icon, both
 * looked up from the model's code via getScanSceneType. Clicking a row triggers an
 * ActionClickListener built from the integer 7, this adapter and that row's model.
 */
package hik.business.os.convergence.feature.device.add.scan.adapter

import androidx.recyclerview.widget.RecyclerView
import ezpm.dispatch15.ClosureDispatcher
import app.access.dispatch.ActionClickListener
import ezpm.util7.PathUtils
import hik.business.os.convergence.databinding.SelectScanSceneItemBinding
import hik.business.os.convergence.feature.device.add.model.SelectScanSceneModel
import hik.business.os.convergence.feature.device.add.model.getScanSceneType
import android.view.ViewGroup

class SelectScanSceneAdapter(val scanSceneList: List<SelectScanSceneModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: ClosureDispatcher? = null

    override fun getItemCount(): Int {
        return scanSceneList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns the nested ViewHolder; any other
        // holder type would throw ClassCastException.
        holder as ViewHolder
        val sceneModel = scanSceneList[position]
        holder.binding.scanTypeTv.setText((sceneModel.code.getScanSceneType().stringId))
        holder.binding.scanTypeIv.setImageResource((sceneModel.code.getScanSceneType().drawableId))
        // A new listener is set on every bind, so a recycled row carries the model of its current
        // position.
        holder.binding.root.setOnClickListener(
            ActionClickListener(
                7,
                this,
                sceneModel
            )
        )
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            SelectScanSceneItemBinding.inflate(PathUtils.inflaterFrom(parent, "parent"), parent, false)
        )
    }

    internal class ViewHolder(val binding: SelectScanSceneItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot())
}
