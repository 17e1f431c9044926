package app.site.upgrade

import android.content.DialogInterface
import ezpm.dialog10.NegativeClickListener
import ezpm.dialog10.PositiveClickListener
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel

/**
 * The two buttons of the free-upgrade declaration that DeviceDetailActivity shows before a LAN
 * upgrade (written from that call site): kind 0 is the OK button, kind 1 the close button.
 */
class UpgradeDialogClickListener(
    @JvmField val dialogManager: RalmeNoDialogManager,
    @JvmField val detectInfos: DetectInfosViewModel?,
    @JvmField val kind: Int
) : PositiveClickListener, NegativeClickListener {

    override fun onConfirm(p0: DialogInterface) {
        p0.dismiss()
        // OK goes on with the LAN upgrade the declaration stood before (the device-account dialog
        // of the same manager); the close button only closes the declaration.
        if (kind == 0) {
            dialogManager.showUpgradeDialog(detectInfos)
        }
    }
}
