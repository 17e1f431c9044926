/*
 * Handles three callbacks for adding a device by its serial number. A plain click opens the
 * device-config permission request when the repository has a record for the device, and a granted
 * permission starts the Wi-Fi access-point connection. A dialog confirmation checks the typed
 * password against the one MobileUtility holds for the serial, then fetches the device list and
 * branches on MobileUtility's QR error code. On success it opens the scan result screen with the
 * devices, starts a batch-add timer and closes the scan screen if that is the host. Every path
 * that passes the password check ends with a heartbeat request.
 */
package app.device.qr

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.dalsabex.mobileutility.MobileUtility
import ezpm.callback.ActivityCallback
import app.display.PermissionCallback2
import app.torvarex.AppHelper
import app.device.server.DeviceServer
import ezpm.dialog10.ClickCallback
import ezpm.dialog10.InputConfirmListener
import ezpm.dialogs.ActivityResultForwarder
import app.dispatch12.CallbackDispatcher
import app.executors.ContentHelpers
import ezpm.lambdas.LambdaDispatcher
import ezpm.settings.AppSettings
import app.ui.DialogHelper
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.widget.dialog.CommonDialog
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.add.qrcode.LocalDeviceQRCodeInfo
import hik.business.os.convergence.feature.device.add.scan.ScanResultActivity
import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.scanqrcode.view.QrScanActivity

class QrDeviceAddHandler(private val activity: FragmentActivity, private val deviceSerial: String) : ClickCallback, PermissionCallback2, InputConfirmListener {

    /**
     * Same as the primary constructor, with the arguments in the other order.
     */
    constructor(deviceSerial: String, activity: FragmentActivity) : this(activity, deviceSerial)


    override fun onClick() {
        val siteDeviceInfo: SiteDeviceModel? =
            RepositoryManager.getInstance().getSiteDeviceInfo(deviceSerial)
        // Does nothing when the repository has no record for the serial.
        if (siteDeviceInfo != null) {
            BusinessViewManager.openDevicePermissionApply(
                activity,
                siteDeviceInfo,
                DevicePermissionType.DEVICE_CONFIG,
                null
            )
        }
    }

    override fun onPermission(agree: Boolean) {
        // A refusal is ignored and nothing is shown.
        if (agree) {
            BusinessViewManager.connectToWifiAp(activity, deviceSerial, null, false)
        }
    }

    override fun onClick(dialog: CommonDialog?, si: Array<String?>) {
        // Exactly one input value is expected; any other count returns silently.
        if (si.size != 1) {
            return
        }
        val inputText = si[0]
        // Only this emptiness check trims; the comparison below uses the text as typed, so " 1234
        // " does not match "1234".
        if (inputText!!.trim().isEmpty()) {
            CommonUtils2.showToast(activity, activity.getString(R.string.kOSCVGInputPassword))
            return
        }

        AppSettings.getInstance()

        //获取二维码对应的密码
        val searPassword = MobileUtility.getInstance().findQRPassword(deviceSerial)
        // The match is exact and case-sensitive.
        if (!searPassword.equals(inputText)) {
            CommonUtils2.showErrorToast(
                activity,
                activity.getString(R.string.kOSCVGErrorSADPSDK2024)
            )
            return
        }
        val dialogHelper = DialogHelper(activity)
        dialogHelper.showLoading()
        dialogHelper.dismissLoading()
        //查找二维码对应的设备
        val deviceInfoList = MobileUtility.getInstance().getDeviceListExWithTimeStamp(
            deviceSerial, inputText, LoginServer.getInstance().lastActiveTime!! / 1000
        )
        // Branches on the error code left by the device-list call: 3 shows the same message as a
        // wrong password, 1 the invalid-code message and 2 the time-out message, while 0
        // continues; any other value shows nothing.
        when (MobileUtility.getInstance().getQRErrorCode()) {
            3 -> CommonUtils2.showErrorToast(
                activity, activity.getString(
                    R.string.kOSCVGErrorSADPSDK2024
                )
            )
            1 -> CommonUtils2.showErrorToast(
                activity, activity.getString(
                    R.string.hpp_ep_coupon_qr_code_invalid_msg
                )
            )
            2 -> CommonUtils2.showErrorToast(
                activity, activity.getString(
                    R.string.hpp_qr_time_out_name
                )
            )
            0 -> {
                val localDevices: List<LocalDeviceQRCodeInfo> =
                    LocalDeviceQRCodeInfo.switchToLocalDeviceQRCodeInfos(deviceInfoList)

                //跳转
                val currentActivity: Activity? = AppHelper.getInstance().getCurrentActivity()
                // The result screen is launched on whichever activity AppHelper reports as
                // current, which need not be the host. If there is none, nothing opens, but the
                // timer still starts and a scan-screen host is still finished.
                if (currentActivity != null) {
                    ScanResultActivity.launch(currentActivity, "",
                            ActivityResultForwarder(
                                ActivityCallback(
                                currentActivity,
                                8
                            ),0), localDevices
                    )
                }

                //批量添加时打点统计耗时
                FlurryReporter.startTimer(FlurryAnalysisEnum.IPDOMAIN_ADD_IN_BATCH_COMPLETION_TIME)

                //从扫码界面进入时关闭扫码界面
                if (activity is QrScanActivity) {
                    activity.finish()
                }
            }
        }

        // Runs after every error code above, including unknown ones; success and error go to
        // separate dispatchers.
        ContentHelpers.applyIoMainSingle(DeviceServer.getInstance().heartBeat())
            .subscribe(
                CallbackDispatcher(LambdaDispatcher(9), 11),
                CallbackDispatcher(LambdaDispatcher(10), 12)
            )
    }


}
