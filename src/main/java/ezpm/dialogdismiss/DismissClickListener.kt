package ezpm.dialogdismiss

import android.content.DialogInterface

/**
 * A prompt-dialog button that only closes the dialog (kind 22: the Cancel button of
 * SiteReApplyPresenter's "unable to delete the rental site" warning, built by app.ui.manualadd
 * MultiCallback). Written from that call site, whose comment says the second button dismisses, as
 * the Cancel of its twin ezpm.util6.showDeleteProxyDeviceDialog does.
 */
class DismissClickListener(@JvmField val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
