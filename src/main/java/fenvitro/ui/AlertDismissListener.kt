package fenvitro.ui

import android.content.DialogInterface
import com.hikvision.hikconnect.axiom2.setting.communication.mobilenet.FenviTroParameterActivity

/**
 * The acknowledge button of the mobile-network parameter screen's alerts: it closes the alert and
 * leaves the screen as it is. [kind] is the alert's number (2: the network alert of
 * [FenviTroButtonListener]).
 */
class AlertDismissListener(
    private val activity: FenviTroParameterActivity,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
