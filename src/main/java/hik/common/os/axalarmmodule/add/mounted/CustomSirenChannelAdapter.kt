/*
 * Binds siren channel entries into a draggable list. Each row shows the entry's full name, and the
 * check mark is visible only when the entry's check flag is set.
 */
package hik.common.os.axalarmmodule.add.mounted

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.model.AddCustomSirenInfo

class CustomSirenChannelAdapter(
    list: MutableList<AddCustomSirenInfo.ChannelInfo>, layoutResId: Int = R.layout.ax_alarm_custom_siren_channel_item
) : BaseItemDraggableAdapter<AddCustomSirenInfo.ChannelInfo, BaseViewHolder>(layoutResId, list) {
    override fun convert(
        helper: BaseViewHolder,
        item: AddCustomSirenInfo.ChannelInfo?
    ) {
        // A null item binds nothing, so a recycled row keeps its previous text and mark.
        item?.let {
            val iv = helper.getView<AppCompatImageView>(R.id.check_box)
            helper.getView<AppCompatTextView>(R.id.name_tv).text = item.fullName
            if (item.check) {
                iv.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so checked and unchecked rows
                // are laid out the same.
                iv.visibility = View.INVISIBLE
            }
        }
    }
}
