/*
 * Builds the action-sheet dialogs for the mounted device screen. The list dialogs map a clicked
 * row position back to the item at that index and pass its fields to the caller's callback. They
 * differ in what they pass: the channel value and name, the name and value plus the serial held in
 * each pair's second element, or only the type value. The last overload instead creates the custom
 * siren channel dialog and attaches the given listener.
 */
package hik.common.os.axalarmmodule.add.mounted

import android.content.Context

import hik.common.os.axalarmmodule.common.widget.ActionSheetListDialog
import hik.common.os.axalarmmodule.model.AddCustomSirenInfo

object DialogHelper {

    fun createDevChannelDialog(
        context: Context,
        items: List<ActionSheetListDialog.ItemInfo>,
        onSelect: (value: String, name: String) -> Unit
    ): ActionSheetListDialog<ActionSheetListDialog.ItemInfo> {
        return ActionSheetListDialog(context, items,
            object : ActionSheetListDialog.ActionSheetListClickListener {
                override fun onActionItemClick(position: Int) {
                    // A null value or name becomes an empty string, so the callback still runs for
                    // incomplete items.
                    onSelect(items[position].value ?: "", items[position].name ?: "")
                }
            }
        )
    }

    fun createDeviceNameDialog(
        context: Context,
        items: List<Pair<ActionSheetListDialog.ItemInfo, String>>,
        onSelect: (name: String, value: String, subSerial: String) -> Unit
    ): ActionSheetListDialog<ActionSheetListDialog.ItemInfo> {
        // Only each pair's first element is shown. The click position indexes the same list, so
        // the serial stays matched to its row.
        return ActionSheetListDialog(context, items.map { it.first },
            object : ActionSheetListDialog.ActionSheetListClickListener {
                override fun onActionItemClick(position: Int) {
                    onSelect(
                        items[position].first.name ?: "",
                        items[position].first.value ?: "",
                        items[position].second
                    )
                }
            }
        )
    }

    fun createDeviceTypeDialog(
        context: Context,
        items: List<ActionSheetListDialog.ItemInfo>,
        onSelect: (type: String) -> Unit
    ): ActionSheetListDialog<ActionSheetListDialog.ItemInfo> {
        return ActionSheetListDialog(context, items,
            object : ActionSheetListDialog.ActionSheetListClickListener {
                override fun onActionItemClick(position: Int) {
                    // A null value returns early and skips the callback, whereas the other dialogs
                    // pass an empty string.
                    onSelect.invoke(items[position].value ?: return)

                }
            }
        )
    }

    fun createDevChannelDialog(
        addCustomSirenInfo: AddCustomSirenInfo,
        currentMode: Int,
        onActionItemClick: OnActionItemClick,
    ): CustomSirenChannelDialog {
        // The listener is assigned inside apply, so the instance returned by getInstance is the
        // one that carries it.
        return CustomSirenChannelDialog.getInstance(
            addCustomSirenInfo,
            currentMode
        ).apply {
            this.onActionItemClick = onActionItemClick
        }
    }
}
