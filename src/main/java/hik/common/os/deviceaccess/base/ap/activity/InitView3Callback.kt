/*
 * Handles the verify-code dialog the same way InitView2Callback does, with one difference: a blank
 * confirm reopens the device verify-code dialog instead of the Wi-Fi dialog. A non-blank code
 * becomes qrVerifyCode and the connect dialog is shown. trySwitchWifi then hands its result and
 * the Wi-Fi details to the companion helpers.
 */
package hik.common.os.deviceaccess.base.ap.activity

import hik.common.os.deviceaccess.base.ap.ApBootBlock
import hik.common.os.deviceaccess.base.ap.widget.InputVerifyCodeDialogWrapper

class InitView3Callback(private val activity: NewApConnectDeviceWifiActivity) :
    InputVerifyCodeDialogWrapper.OnVerifyDialogCallback {
    override fun onCancel() {
        activity.showGiveUpConfigDialog()
    }

    override fun onEnsure(verifyCode: String?) {
        activity.tagBtnEvent(170047)
        // Null or an empty string, such as an untouched field, reopens this same dialog so the
        // user can try again.
        if (verifyCode.isNullOrEmpty()) {
            activity.inputDeviceVerifyCodeWrapper?.showDialog()
        } else {
            activity.qrVerifyCode = verifyCode
            activity.hotspotViewModel.showConnectDialog(
                activity.supportFragmentManager,
                activity.hotPermanent()
            )
            // Both lambdas only forward to the @JvmStatic helpers, so Java callers can reach the
            // same result handling as a static method.
            activity.flowViewModel.trySwitchWifi(
                verifyCode,
                activity,
                null,
                { success ->
                    applyVerifyResult(activity, verifyCode, success)
                },
                { ssid, pwd ->
                    refreshWifiAndPwd(
                        activity,
                        ssid,
                        pwd
                    )
                }
            )
        }
    }
    companion object {
        @JvmStatic
        fun applyVerifyResult(
            activity: NewApConnectDeviceWifiActivity,
            verifyCode: String,
            success: Boolean
        ) {
            if (success) {
                // Unlike the Wi-Fi variant, this uses !! on apConfigInfo, so a success result
                // requires it to have been set already.
                activity.apConfigInfo!!.verifyCode = verifyCode
                ApBootBlock.notifyDataChange()
            } else {
                // Failure touches only a HAP2 config, clearing its randomCode. For any other tap
                // value the config stays as it was.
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
