/*
 * Binds denoising levels into portrait action-sheet rows. It shows each label and marks as
 * selected the row equal to the adapter's selection, without a check icon.
 */
package hik.common.os.videoplayer.view.denoising

import android.content.Context
import hik.common.os.videoplayer.view.base.PortActionItemAdapter

class PortDenoisingLevelAdapter(context: Context) :
    PortActionItemAdapter<OSVPDenoisingLevel>(context) {

    override fun bindActionItem(holder: ActionViewHolder, data: OSVPDenoisingLevel) {
        super.bindActionItem(holder, data)

        holder.binding.itemNameTv.text = data.text
        holder.binding.itemNameTv.isSelected = selected == data

    }
}
