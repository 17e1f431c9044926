/*
 * Closes the dialog on click, whichever button was pressed, and does nothing else.
 */
package hik.common.os.axalarmmodule.setting.user.detail

import android.content.DialogInterface

internal class UserDetailActivityShowDeleteDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
