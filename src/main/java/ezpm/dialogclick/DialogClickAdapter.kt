package ezpm.dialogclick

import android.content.DialogInterface
import app.ui.Action2

/**
 * A prompt-dialog button that runs an action (kind 20: SiteReApplyPresenter's "unable to delete
 * the rental site" warning, whose OK button runs the cancel-share step; app.ui.manualadd
 * MultiCallback builds it). Written from that call site and its twin,
 * ezpm.util6.showDeleteProxyDeviceDialog, whose OK button runs its onCancelShare (an Action2) the
 * same way; the dialog is left to the action.
 */
class DialogClickAdapter(@JvmField val action: Any?, @JvmField val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        (action as Action2).invoke()
    }
}
