package hik.business.os.convergence

import android.app.Activity
import java.util.concurrent.CancellationException
import app.detail.DeviceDetailLauncher
import app.ui.DialogHelper
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.feature.device.server.DeviceServer2
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.pm.business.hppfoundation.error.ErrorMapper

/**
 * Opens AI alarm device detail page.
 * Requests the device model through DeviceServer2.requestDevice and opens its detail page.
 * Shows an error toast when the request fails.
 */
suspend fun openAiAlarmDeviceDetail(
    activity: Activity,
    siteId: String,
    deviceSerial: String
) {
    val hikLoading = DialogHelper(activity)
    try {
        // On success, loading is dismissed before navigation. On failure, the catch block
        // dismisses it instead.
        hikLoading.run {
            showLoading()
            val deviceModel = DeviceServer2.requestDevice(siteId, deviceSerial, null)!!
            val siteModel = SiteDataManager.get(siteId)
            dismissLoading()
            // A site missing from SiteDataManager throws here and is shown as an error toast.
            DeviceDetailLauncher.gotoDeviceDetail(deviceModel, siteModel!!)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        hikLoading.dismissLoading()
        CommonUtils2.showErrorToast(activity, ErrorMapper.toErrorInfo(e).errorMessage!!)
    }
}
