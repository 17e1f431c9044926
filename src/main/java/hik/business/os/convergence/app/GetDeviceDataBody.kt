/*
 * Loads one device and its site, then passes both to a callback while a loading dialog is shown.
 * The device comes from DeviceServer2.requestDevice and the site from SiteDataManager. Any failure
 * other than cancellation is logged and shown as an error through the same DialogHelper.
 */
package hik.business.os.convergence.app

import android.app.Activity
import app.log.Logger2
import app.ui.DialogHelper
import hik.business.os.convergence.feature.device.server.DeviceServer2
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.pm.business.hppfoundation.error.ErrorMapper
import kotlin.coroutines.cancellation.CancellationException

/**
 * 获取设备数据的内部实现（协程体）。
 *
 * 调用方：UniversalRouterHandler.getDeviceData
 */
internal suspend fun getDeviceDataBody(
    context: Activity,
    siteId: String,
    deviceSerial: String,
    isTeam: Boolean,
    callback: Function2<SiteDeviceModel, SiteModel, Unit>
) {
    val loadingHelper = DialogHelper(context)
    try {
        Logger2.debug(
            "UniversalRouterHandler",
            "[device/detail] getDeviceData start siteId=$siteId deviceSerial=$deviceSerial " +
                    "isTeam=$isTeam"
        )
        loadingHelper.showLoading()
        // A null device result throws NullPointerException here, which lands in the generic catch
        // and is shown as an error.
        val deviceModel = DeviceServer2.requestDevice(siteId, deviceSerial, isTeam)!!
        val siteModel = SiteDataManager.get(siteId)
        Logger2.debug(
            "UniversalRouterHandler",
            "[device/detail] getDeviceData success deviceSerial=${deviceModel.deviceSerial} " +
                    "siteFound=${siteModel != null}"
        )
        // A missing site also fails at the !! after the success log has already printed
        // siteFound=false. Exceptions thrown by the callback itself are caught and shown in the
        // same way.
        callback.invoke(deviceModel, siteModel!!)
    } catch (e: CancellationException) {
        // This is rethrown before the generic catch, so cancellation shows no error dialog while
        // the finally block still dismisses loading.
        throw e
    } catch (e: Exception) {
        Logger2.debug(
            "UniversalRouterHandler",
            "[device/detail] getDeviceData failed siteId=$siteId deviceSerial=$deviceSerial " +
                    "isTeam=$isTeam error=${e.message}"
        )
        loadingHelper.showError(ErrorMapper.toErrorInfo(e))
    } finally {
        loadingHelper.dismissLoading()
    }
}
