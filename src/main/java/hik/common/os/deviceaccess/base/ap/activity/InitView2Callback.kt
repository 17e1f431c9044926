/*
 * Handles the two buttons of the verify-code dialog for the AP connect activity. Cancel offers to
 * give up the setup. Confirm with no code reopens the Wi-Fi input dialog. With a code, it stores
 * the code on the activity, shows the connect dialog and asks the flow view model to switch Wi-Fi,
 * which reports back through applyVerifyResult and refreshWifiAndPwd.
 */
package hik.common.os.deviceaccess.base.ap.activity

import hik.common.os.deviceaccess.base.ap.ApBootBlock
import hik.common.os.deviceaccess.base.ap.widget.InputVerifyCodeDialogWrapper

class InitView2Callback(private val activity: NewApConnectDeviceWifiActivity) :
    InputVerifyCodeDialogWrapper.OnVerifyDialogCallback {
    override fun onCancel() {
        activity.showGiveUpConfigDialog()
    }

    override fun onEnsure(verifyCode: String?) {
        activity.tagBtnEvent(170047)
        // Both null and an empty string take this branch, so pressing confirm on a blank field
        // brings back the Wi-Fi dialog and makes no switch attempt.
        if (verifyCode.isNullOrEmpty()) {
            activity.inputWifiWrapper?.showDialog()
        } else {
            activity.qrVerifyCode = verifyCode
            activity.hotspotViewModel.showConnectDialog(
                activity.supportFragmentManager,
                activity.hotPermanent()
            )
            val flowViewModel = activity.flowViewModel
            val switchWifiCallback = { success: Boolean ->
                applyVerifyResult(activity, verifyCode, success)
            }
            // The fourth argument receives the switch result and the fifth receives the SSID and
            // password to display.
            flowViewModel.trySwitchWifi(
                verifyCode,
                activity,
                null,
                switchWifiCallback,
                { ssid, pwd ->
                    refreshWifiAndPwd(activity, ssid, pwd)
                })
        }
    }

    companion object {
        @JvmStatic
        fun applyVerifyResult(
            activity: NewApConnectDeviceWifiActivity,
            verifyCode: String,
            success: Boolean
        ) {
            // On success the code is copied into apConfigInfo, and notifyDataChange runs even when
            // apConfigInfo is null. On failure, only a config whose tap is HAP2 has its randomCode
            // cleared.
            if (success) {
                activity.apConfigInfo?.verifyCode = verifyCode
                ApBootBlock.notifyDataChange()
            } else {
                if (activity.apConfigInfo?.tap == "HAP2") {
                    activity.apConfigInfo?.randomCode = ""
                }
            }
        }

        @JvmStatic
        fun refreshWifiAndPwd(
            activity: NewApConnectDeviceWifiActivity,
            phoneWifiName: String,
            wifiPwd: String
        ) {
            activity.refreshWifiAndPwdForDisplay(phoneWifiName, wifiPwd)
        }
    }
}
