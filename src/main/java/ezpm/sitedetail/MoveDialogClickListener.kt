package ezpm.sitedetail

import android.view.View
import hik.business.os.convergence.feature.site.detail.DeviceMoveAlertDialog

/**
 * The device-move popup's buttons, written from DeviceMoveAlertDialog.onCreate (its listener indices:
 * 0 close, 1 main button, 2 review of the device move record) and the sibling DialogClickListener.
 */
class MoveDialogClickListener(val dialog: DeviceMoveAlertDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            dialog.dismiss()
        }
        // Kinds 1 and 2 open Flutter pages through dialog.openFlutterMovePage, whose page names
        // (hcType) are in no file: their effect is in no file, so they do nothing.
    }
}
