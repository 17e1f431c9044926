package ezpm.dialog8

import android.content.DialogInterface
import ezpm.dialog9.EditTextDialogBuilder
import hik.business.os.convergence.feature.alarmhost.projectmaintain.view.activity.ApplyPinCodeActivity
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity
import hik.common.os.axalarmmodule.wizard.fragment.signaltest.WizardSignalTestFragmentDialog
import hik.common.os.deviceaccess.base.ap.utils.DialogUtils
import hik.common.os.deviceaccess.netconnect.result.SimpleApNetConfigFailActivity
import hik.common.os.videoplayer.view.privatearea.OSVPPrivateAreaFragment
import hik.common.os.videoplayer.view.privatearea.OSVPPrivatePresenter

/**
 * One listener type serves many dialogs. actionId picks the handler, and an id not listed below
 * only dismisses the dialog.
 */
class DialogButtonListener(val actionId: Int) : DialogInterface.OnClickListener {

    // actionId 1 点击时不做任何处理。
    constructor(builder: EditTextDialogBuilder) : this(1)

    /**
     * `which` is passed unchanged to the delegated handlers. Ids 20–25, 28 and any unlisted id
     * only dismiss and ignore `which`, so they react the same for every button.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (actionId) {
            0 -> SimpleApNetConfigFailActivity.dismissDialog(dialog, which)
            1 -> {
            }
            2 -> OSVPPrivateAreaFragment.dismissOnClick(dialog, which)
            3 -> OSVPPrivateAreaFragment.ignoreDialogClick(dialog, which)
            // The signal-test dialog decides for itself whether to dismiss. This listener never
            // calls dismiss for ids 26 and 27.
            4 -> OSVPPrivateAreaFragment.ignoreExitClick(dialog, which)
            5 -> OSVPPrivateAreaFragment.dismissDialog(dialog, which)
            6 -> OSVPPrivateAreaFragment.ignoreDialogListener(dialog, which)
            7 -> OSVPPrivatePresenter.onDeleteCancelled(dialog, which)
            8 -> DialogUtils.onCannotConnectClick(dialog, which)
            9 -> DialogUtils.onActivateDeviceFailedClick(dialog, which)
            10 -> DialogUtils.onNotSupport5GWifiClick(dialog, which)
            11 -> DialogUtils.onConnectRouterWifiClick(dialog, which)
            12 -> {
                ApplyPinCodeActivity.cancelCallback
                dialog.dismiss()
            }
            13 -> {
                ApplyPinCodeActivity.cancelCallback
                dialog.dismiss()
            }
            14 -> {
                DeviceDetailActivity.deviceModelHolder
                dialog.dismiss()
            }
            15 -> {
                DeviceDetailActivity.deviceModelHolder
                dialog.dismiss()
            }
            16 -> {
                DeviceDetailActivity.deviceModelHolder
                dialog.dismiss()
            }
            17 -> {
                DeviceDetailActivity.deviceModelHolder
                dialog.dismiss()
            }
            18 -> {
                DeviceDetailActivity.deviceModelHolder
                dialog.dismiss()
            }
            19 -> {
                DeviceDetailActivity.deviceModelHolder
                dialog.dismiss()
            }
            20 -> dialog.dismiss()
            21 -> dialog.dismiss()
            22 -> dialog.dismiss()
            23 -> dialog.dismiss()
            24 -> dialog.dismiss()
            25 -> dialog.dismiss()
            26 -> WizardSignalTestFragmentDialog.onStopDialogKeepClick(dialog, which)
            27 -> WizardSignalTestFragmentDialog.onTipDialogDismissClick(dialog, which)
            28 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }

    private fun handleAction(dialog: DialogInterface, which: Int) {
    }
}
