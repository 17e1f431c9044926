/*
 * Binds each denoising level into a landscape action-sheet row, showing the level's label and
 * marking the row that equals the adapter's selection.
 */
package hik.common.os.videoplayer.view.denoising

import android.content.Context
import android.view.View
import hik.common.os.videoplayer.view.base.LandActionItemAdapter

class LandDenoisingLevelAdapter(context: Context) :
    LandActionItemAdapter<OSVPDenoisingLevel>(context) {

    override fun bindActionItem(holder: ActionViewHolder, data: OSVPDenoisingLevel) {
        super.bindActionItem(holder, data)
        // Levels are compared by enum identity, so at most one row shows the check icon, and none
        // does while the selection is null.
        holder.binding.itemSelectIv.visibility = if (selected == data) View.VISIBLE else View.GONE
        holder.binding.itemNameTv.text = data.text
        holder.binding.itemNameTv.isSelected = selected == data
    }
}
