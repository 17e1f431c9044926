/*
 * Click handler for the transfer tip dialog, with the type fixed at construction picking the
 * action. Type 0 dismisses the dialog, reports a close click and calls the optional cancel
 * callback. Type 1 reports a go-migrate click, then dismisses and confirms. Type 2 opens a product
 * picker popup over the dialog's activity. Any other type dismisses the dialog, opens the hosting
 * device web page, logs an operation-service event and dismisses a named dialog task.
 */
package app.transfer.listener

import android.view.View
import com.lxj.xpopup.XPopup
import ezpm.analytics.AddDeviceErrorTracker
import ezpm.callbacks2.DispatchFunction
import dialog.manager.DialogTaskManager
import ezpm.util6.StringUtils
import hik.business.os.convergence.component.flurry.AddDeviceErrorAnalysis
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.alarmhost.CommonWebViewActivity
import hik.business.os.convergence.feature.site.invite.SelectOtherProductPop
import hik.business.os.convergence.model.bean.OemConnectBean
import hik.business.os.convergence.feature.site.transfer.ui.TransferTipDialog

class TransferTipDialogClickListener(
    private val dialog: TransferTipDialog,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        when (type) {
            0 -> {
                dialog.dismiss()
                AddDeviceErrorTracker.report(
                    AddDeviceErrorAnalysis.Key.MIGRATE_EVENT,
                    AddDeviceErrorAnalysis.Value.MIGRATE_INTRODUCE_CLOSE_CLICK)
                // onCancel is nullable, so nothing more runs when it is unset.
                dialog.onCancel?.invoke()
            }
            1 -> {
                AddDeviceErrorTracker.report(
                    AddDeviceErrorAnalysis.Key.MIGRATE_EVENT,
                    AddDeviceErrorAnalysis.Value.GO_MIGRATE_CLICK)
                // The dialog is dismissed before onConfirm, so the callback runs with the dialog
                // already closed.
                dialog.dismiss()
                dialog.onConfirm()
            }
            2 -> {
                val activity = dialog.activity
                // The product list starts empty and is copied into a mutable list for the popup.
                val mutableListOf = listOf<OemConnectBean>()
                // Item picks go back to the dialog through DispatchFunction with type 6.
                val listener1 = DispatchFunction(dialog, 6)
                val builder = XPopup.Builder(activity)
                builder.enableDrag(false)
                val popupInfo = builder.popupInfo
                // The popup is destroyed on dismiss and closes on an outside touch, and dragging
                // is turned off.
                popupInfo.isDestroyOnDismiss = true
                popupInfo.dismissOnTouchOutside = true
                val pop = SelectOtherProductPop(activity)
                pop.productList = mutableListOf.toMutableList()
                pop.isMigrate = true
                pop.itemCallback = listener1
                // The popup is attached to the builder, together with its configured options,
                // before show is called.
                builder.asCustom(pop)
                pop.show()
            }
            else -> {
                dialog.dismiss()
                val url = StringUtils.getHostingDeviceUrl()
                CommonWebViewActivity.startWithUrl(dialog.activity, url,"")

                val keyValues: HashMap<FlurryAnalysisEnum, FlurryAnalysisEnum> =
                    HashMap()
                keyValues[FlurryAnalysisEnum.INFO] = FlurryAnalysisEnum.OPERATION_SERVICE_ENTRANCE_MIGRATE_SITE
                // The event records the migrate-site entrance under the INFO key.
                FlurryReporter.logEnumEvent(FlurryAnalysisEnum.OPERATION_SERVICE, keyValues)

                // The task is dismissed by its name string.
                DialogTaskManager.dismissTask("DeviceTransferDialogTask")
            }

        }


    }
}
