/*
 * Action-sheet click handler with an empty body, so any chosen position is ignored.
 */
package hik.common.os.axalarmmodule.setting.user.detail

import hik.common.os.axalarmmodule.common.widget.ActionSheetListDialog

internal class UserDetailActivityShowInstallRestoreDialogListener : ActionSheetListDialog.ActionSheetListClickListener {
    override fun onActionItemClick(position: Int) {
    }
}
