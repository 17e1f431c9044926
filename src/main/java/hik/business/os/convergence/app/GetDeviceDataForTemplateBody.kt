/*
 * Follows the same load-then-callback flow as getDeviceDataBody, but failures can go to a
 * caller-supplied handler instead of the error dialog. Which failure path is taken depends only on
 * whether templateConfigId is null; its value is not used otherwise.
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
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * 获取设备数据的内部实现（协程体），用于模板配置流程。
 *
 * 调用方：UniversalRouterHandler.getDeviceDataForTemplate
 */
internal suspend fun getDeviceDataForTemplateBody(
    context: Activity,
    siteId: String,
    deviceSerial: String,
    isTeam: Boolean,
    callback: Function2<SiteDeviceModel, SiteModel, Unit>,
    templateConfigId: String?,
    onFailure: Function1<Exception, Unit>?
) {
    val loadingHelper = DialogHelper(context)
    try {
        Logger2.debug(
            "UniversalRouterHandler",
            "[device/detail] getDeviceData start siteId=$siteId deviceSerial=$deviceSerial " +
                    "isTeam=$isTeam"
        )
        loadingHelper.showLoading()
        // A null device here, or a missing site at the !! below, throws NullPointerException and
        // takes the failure branch, as do exceptions from the callback.
        val deviceModel = DeviceServer2.requestDevice(siteId, deviceSerial, isTeam)!!
        val siteModel = SiteDataManager.get(siteId)
        Logger2.debug(
            "UniversalRouterHandler",
            "[device/detail] getDeviceData success deviceSerial=${deviceModel.deviceSerial} " +
                    "siteFound=${siteModel != null}"
        )
        callback.invoke(deviceModel, siteModel!!)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger2.debug(
            "UniversalRouterHandler",
            "[device/detail] getDeviceData failed siteId=$siteId deviceSerial=$deviceSerial " +
                    "isTeam=$isTeam error=${e.message}"
        )
        // With a non-null templateConfigId, a null onFailure means the failure is only logged and
        // nothing is shown. With a null templateConfigId, onFailure is never called, even when
        // set, and the dialog shows instead.
        if (templateConfigId != null) {
            onFailure?.invoke(e)
        } else {
            loadingHelper.showError(ErrorMapper.toErrorInfo(e))
        }
    } finally {
        // This runs on every exit from the try, including cancellation, after onFailure or
        // showError has returned.
        loadingHelper.dismissLoading()
    }
}
