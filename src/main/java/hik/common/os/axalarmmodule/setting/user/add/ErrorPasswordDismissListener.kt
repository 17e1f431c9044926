/*
 * Closes the dialog whichever button is pressed; a null dialog is ignored.
 */
package hik.common.os.axalarmmodule.setting.user.add

import android.content.DialogInterface

class ErrorPasswordDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
