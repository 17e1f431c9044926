package hik.business.os.convergence.feature.device.sadp

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import ezpm.dialog10.AlertBuilder
import app.navigation.EntryProvider
import app.location.DismissListener
import app.ui.DialogHelper
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.dialog.DeviceCountDownDialog
import hik.business.os.convergence.feature.device.sadp.model.ResetPasswordModel
import hik.business.os.convergence.feature.device.sadp.utils.DeviceResetCountManager
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import hik.pm.business.hppfoundation.error.ErrorMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object ResetLANDevicePasswordUtil {

    @JvmField
    var pendingResetModel: ResetPasswordModel? = null

    fun parseResetPasswordParams(params: String): ResetPasswordModel {
        // The params string is appended as a query to a fixed placeholder URL only so Uri can
        // parse it. Any missing key becomes an empty string. For example, "type=1&deviceSerial=A1"
        // gives type "1", deviceSerial "A1" and "" for everything else.
        val url = Uri.parse("https://127.0.0.1:8080?$params")
        return ResetPasswordModel(
            type = url.getQueryParameter("type") ?: "",
            deviceSerial = url.getQueryParameter("deviceSerial") ?: "",
            deviceSdkSerial = url.getQueryParameter("deviceSdkSerial") ?: "",
            deviceName = url.getQueryParameter("deviceName") ?: "",
            siteId = url.getQueryParameter("siteId") ?: "",
            siteName = url.getQueryParameter("siteName") ?: "",
            siteOwnerName = url.getQueryParameter("siteOwnerName") ?: ""
        )
    }

    @JvmStatic
    fun showRetrievePasswordDialog(activity: FragmentActivity, resetPasswordModel: ResetPasswordModel) {
        // This is stored before any check, so it stays set even when the device is not found or no
        // dialog opens.
        pendingResetModel = resetPasswordModel
        val helper = DialogHelper(activity)
        val deviceResultModel =
            SadpServer.getInstance().findDevice(resetPasswordModel.deviceSerial)
        val deviceCountDownDialog = DeviceCountDownDialog(
            resetPasswordModel.deviceSerial,
            resetPasswordModel.deviceName
        )
        val currentCountMergeModel =
            DeviceResetCountManager.getCountModel(resetPasswordModel.deviceSerial)
        // The order matters. A device missing from the LAN search wins first. Next, a running
        // countdown for this serial shows the countdown dialog. Only otherwise is the retrieve
        // prompt offered.
        when {
            deviceResultModel == null -> {
                helper.showToast(activity.getString(R.string.kOSCVGPhoneDeviceSameWiFi))
            }
            currentCountMergeModel != null -> {
                deviceCountDownDialog.startCountDown()
                deviceCountDownDialog.show(activity.supportFragmentManager, "")
            }
            else -> {
                val builder = AlertBuilder()
                builder.setType(2)
                builder.title = activity.getString(R.string.kOSCVGDevicePwdResetTip)
                builder.positiveText = activity.getString(R.string.kOSCVGRetrievePassword)
                builder.negativeText = activity.getString(R.string.kOSCVGCancel)
                builder.negativeListener = DismissListener(kind = 19)
                builder.positiveListener =
                    ResetPasswordClickListener(helper, activity, deviceResultModel, resetPasswordModel, deviceCountDownDialog)
                builder.cancelable = false
                builder.closeable = true
                builder.buildPrompt().show(activity.supportFragmentManager, "")
            }
        }
    }

    @JvmStatic
    fun deliveryRemoteResetPassword(activity: FragmentActivity, resetPasswordModel: ResetPasswordModel) {
        val helper = DialogHelper(activity)
        SadpServer.getInstance().findDevice(resetPasswordModel.deviceSerial)
        helper.showLoading()
        activity.lifecycleScope.launch(
            block = deliveryRemoteResetPasswordBlock(helper, activity, resetPasswordModel)
        )
    }

    /**
     * The remote delivery of the password reset to the device found on the LAN, run by
     * deliveryRemoteResetPassword under the activity's lifecycle; it ends the loading and shows the
     * outcome on the helper. This request fails because its payload and path are in no file.
     */
    private fun deliveryRemoteResetPasswordBlock(
        helper: DialogHelper,
        activity: FragmentActivity,
        resetPasswordModel: ResetPasswordModel
    ): suspend CoroutineScope.() -> Unit = {
        // The remote reset-password request (its payload and path) is in no file.
        val error = UnsupportedOperationException(
            "the remote reset-password request of ${resetPasswordModel.deviceSerial} is in no file"
        )
        helper.dismissLoading()
        helper.showError(ErrorMapper.toErrorInfo(error))
    }

    /**
     * The local password reset of the device found on the LAN, started by ResetPasswordClickListener
     * under the activity's lifecycle after it showed the loading; it ends the loading and shows the
     * outcome on the helper. This request fails because its payload and path are in no file.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun deliveryLocalResetPasswordBlock(
        sadpDeviceModel: SADPDeviceModel,
        resetPasswordModel: ResetPasswordModel,
        countDownDialog: DeviceCountDownDialog,
        helper: DialogHelper,
        activity: FragmentActivity
    ): suspend CoroutineScope.() -> Unit = {
        // The local reset-password request (its payload and path) is in no file.
        val error = UnsupportedOperationException(
            "the local reset-password request of ${resetPasswordModel.deviceSerial} is in no file"
        )
        helper.dismissLoading()
        helper.showError(ErrorMapper.toErrorInfo(error))
    }

    @JvmStatic
    fun openDeliveryResetPasswordPage(activity: FragmentActivity, resetPasswordModel: ResetPasswordModel) {
        RepositoryManager.getInstance().getSiteDeviceInfo(resetPasswordModel.siteId, resetPasswordModel.deviceSerial)
        var deviceSdkSerial = resetPasswordModel.deviceSdkSerial
        // "-" and "undefined" count as no SDK serial.
        if (deviceSdkSerial == "-" || deviceSdkSerial == "undefined") {
            deviceSdkSerial = ""
        }
        // Fall back to the device serial when no SDK serial is available
        val serial: String = if (deviceSdkSerial.isEmpty()) {
            resetPasswordModel.deviceSerial
        } else {
            deviceSdkSerial
        }
        val deviceResultModel = SadpServer.getInstance().findDevice(serial)
        if (deviceResultModel == null) {
            CommonUtils2.showToast(activity, activity.getString(R.string.kOSCVGPhoneDeviceSameWiFi))
        } else {
            // The page receives the serial used for the lookup above.
            EntryProvider.getFrameEntry().openFlutterPage(
                activity,
                "delivery_reset_password_page",
                mapOf(
                    "deviceSerial" to resetPasswordModel.deviceSerial,
                    "deviceSdkSerial" to serial
                )
            )
        }
    }
}
