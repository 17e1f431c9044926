package ezpm.sitedetail

import android.view.View
import hik.business.os.convergence.feature.site.detail.DeviceConfirmDialog

/**
 * The device confirm dialog's buttons: kind 0 is OK (the dialog closes, then its confirm callback
 * runs), any other kind is the close button (the dialog only closes).
 */
class DialogClickListener(val dialog: DeviceConfirmDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        if (kind == 0) {
            dialog.onConfirmCallback()
        }
    }
}
