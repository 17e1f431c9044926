/*
 * Collects NewApConnectDeviceWifiEvent values from the connect flow and dispatches each one to the
 * matching activity method, passing along whatever payload the event carries. Variants matched
 * with is carry data that is read from the smart-cast value. Bare names are matched by equality
 * and carry nothing. The collector holds no state of its own, so what each event does depends
 * entirely on the activity it was built with.
 */
package hik.common.os.deviceaccess.base.ap.activity

import kotlinx.coroutines.flow.FlowCollector

import hik.common.os.deviceaccess.base.ap.activity.NewApConnectDeviceWifiEvent.ActivateComplete
import hik.common.os.deviceaccess.base.ap.activity.NewApConnectDeviceWifiEvent.CancelApConnect
import hik.common.os.deviceaccess.base.ap.activity.NewApConnectDeviceWifiEvent.DeviceSearchFailed
import hik.common.os.deviceaccess.base.ap.activity.NewApConnectDeviceWifiEvent.DismissWaitingDialog
import hik.common.os.deviceaccess.base.ap.activity.NewApConnectDeviceWifiEvent.HideWifiChangeFailedDialog
import hik.common.os.deviceaccess.base.ap.activity.NewApConnectDeviceWifiEvent.RefreshWifi
import hik.common.os.deviceaccess.base.ap.activity.NewApConnectDeviceWifiEvent.SearchSuccess
import hik.common.os.deviceaccess.base.ap.activity.NewApConnectDeviceWifiEvent.ShowErrorVerifyCode
import hik.common.os.deviceaccess.base.ap.activity.NewApConnectDeviceWifiEvent.ShowToastRes
import hik.common.os.deviceaccess.base.ap.activity.NewApConnectDeviceWifiEvent.ShowToastText
import hik.common.os.deviceaccess.base.ap.activity.NewApConnectDeviceWifiEvent.ShowWaitingDialog
import hik.common.os.deviceaccess.base.ap.activity.NewApConnectDeviceWifiEvent.ShowWifiChangeFailedDialog
import hik.common.os.deviceaccess.base.ap.activity.NewApConnectDeviceWifiEvent.WifiConfigFailed
import hik.common.os.deviceaccess.base.ap.activity.NewApConnectDeviceWifiEvent.WifiConfigSuccess

internal class NewApConnectDeviceWifiEventCollector(
    private val activity: NewApConnectDeviceWifiActivity
) : FlowCollector<NewApConnectDeviceWifiEvent> {
    override suspend fun emit(value: NewApConnectDeviceWifiEvent) {
        // Every branch only forwards, and nothing is buffered, filtered or reordered, so the
        // activity sees events in the order the flow emits them.
        when (value) {
            is ShowWaitingDialog -> activity.showWaitingDialog(value.text)
            // Data-less events like this one are compared with equals, so no cast is needed.
            DismissWaitingDialog -> activity.dismissWaitingDialog()
            is ShowToastText -> activity.showToast(value.content)
            is ShowToastRes -> activity.showToast(value.resId)
            // SearchSuccess, by contrast, passes the found device info together with its isUseSadp
            // flag.
            DeviceSearchFailed -> activity.onDeviceSearchFailed()
            is SearchSuccess -> activity.onSearchSuccess(value.apDeviceInfo, value.isUseSadp)
            ShowWifiChangeFailedDialog -> activity.onShowWifiChangeFailedDialog()
            HideWifiChangeFailedDialog -> activity.onHideWifiChangeFailedDialog()
            // The success case carries nothing, while the failure case passes statusCode and
            // errorCode through unchanged.
            WifiConfigSuccess -> activity.onWifiConfigSuccess()
            is WifiConfigFailed -> activity.onWifiConfigFailed(
                value.statusCode,
                value.errorCode
            )

            is ActivateComplete -> activity.onActivateComplete(
                value.result,
                value.deviceFullSN,
                value.password
            )

            // Verify-code errors are routed to onShowErrorValideCode, with the name spelled as it
            // is declared on the activity.
            ShowErrorVerifyCode -> activity.onShowErrorValideCode()
            RefreshWifi -> activity.refreshWifi()
            CancelApConnect -> activity.cancelApConnect()
        }
    }
}
