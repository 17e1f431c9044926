/*
 * Dialog button handler that closes the add flow on the add-result screen. When isAddDeviceToHcc
 * is set, the activity finishes with true and the dialog is not dismissed here. Otherwise the
 * Flutter site detail is notified, the activity finishes with null, and the dialog is dismissed.
 * Action 0 and every other action value behave alike.
 */
package app.device.addsuccess

import android.content.DialogInterface
import app.navigation.EntryProvider
import hik.business.os.convergence.feature.device.add.view.AddDeviceResultActivity
import hik.business.os.convergence.feature.device.add.view.AddDeviceSuccessFragment

class ResultDialogClickListener(
    private val fragment: AddDeviceSuccessFragment,
    private val action: Int
) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> if (fragment.isAddDeviceToHcc) {
                (fragment.activity as AddDeviceResultActivity).onAddDeviceFinished(true)
            } else {
                val f = fragment
                EntryProvider.getNativeToFlutterEntry().notifySiteDetailAddDevice()
                (f.activity as AddDeviceResultActivity).onAddDeviceFinished(null)
                dialog.dismiss()
            }

            else -> if (fragment.isAddDeviceToHcc) {
                (fragment.activity as AddDeviceResultActivity).onAddDeviceFinished(true)
            } else {
                val f2 = fragment
                EntryProvider.getNativeToFlutterEntry().notifySiteDetailAddDevice()
                (f2.activity as AddDeviceResultActivity).onAddDeviceFinished(null)
                dialog.dismiss()
            }
        }
    }


}
