/*
 * Handles a tap on an action sheet row. It copies that row's value into the option item's preValue
 * and then runs onSelect.
 */
package hik.common.os.axalarmmodule.config.zone

import hik.common.os.axalarmmodule.common.widget.ActionSheetListDialog
import hik.common.os.axalarmmodule.config.model.ZoneOptionItem

class ActionSheetItemClickListener(private val item: ZoneOptionItem,
                                   private val list: MutableList<ActionSheetListDialog.ItemInfo>,
                                   private val onSelect: () -> Unit) : ActionSheetListDialog.ActionSheetListClickListener {
    override fun onActionItemClick(position: Int) {
        // The position must be a valid index into list. Only preValue changes here, and the
        // committed value is left alone.
        item.preValue = list[position].value
        onSelect.invoke()
    }
}
