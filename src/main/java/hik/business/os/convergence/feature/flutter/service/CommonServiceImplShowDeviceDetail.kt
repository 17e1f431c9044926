package hik.business.os.convergence.feature.flutter.service

import android.app.Activity
import app.ui.DialogHelper
import app.detail.DeviceDetailLauncher
import hik.business.os.convergence.feature.device.server.DeviceServer2
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.pm.business.hppfoundation.error.ErrorMapper

/**
 * 请求并打开设备详情页。
 */
internal suspend fun showDeviceDetail(
    context: Activity,
    siteId: String,
    deviceSerial: String,
    isTeam: Boolean?
) {
    val dialog = DialogHelper(context)
    try {
        dialog.showLoading()
        val device = DeviceServer2.requestDevice(siteId, deviceSerial, isTeam)

        // Throws if the device or the site is missing. The catch below then shows it as an error.
        val siteModel = SiteDataManager.get(siteId)!!
        DeviceDetailLauncher.gotoDeviceDetail(device!!, siteModel)

    } catch (e: Exception) {
        dialog.showError(ErrorMapper.toErrorInfo(e))
    } finally {
        // Dismisses the loading dialog on both paths. On failure, showError is called first.
        dialog.dismissLoading()
    }
}
