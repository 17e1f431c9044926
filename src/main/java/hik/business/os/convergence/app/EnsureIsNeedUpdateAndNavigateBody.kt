/*
 * Checks whether one device needs an upgrade and then opens its route. It asks DeviceServer for
 * upgrade info, copies the need-update flag and version fields onto the passed SiteDeviceModel,
 * and logs the outcome to both NavigationLogger and Logger2. It then hands the same model to
 * UniversalRouterHandler.dispatchRoute. The check and the dispatch run in sequence inside one
 * suspend call, so navigation waits until the check finishes or fails.
 */
package hik.business.os.convergence.app

import android.app.Activity
import ezpm.activitylog.NavigationLogger
import app.device.server.DeviceServer
import app.log.Logger2
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.bean.DeviceUpgradeStatusBean
import hik.pm.business.hppfoundation.rx.awaitFirst
import kotlin.coroutines.cancellation.CancellationException

/**
 * 检查是否需要升级，然后跳转的内部实现（协程体）。
 *
 * 调用方：UniversalRouterHandler.ensureIsNeedUpdateAndNavigate
 */
internal suspend fun ensureIsNeedUpdateAndNavigateBody(
    deviceSerial: String,
    siteId: String,
    isTeam: Boolean,
    activity: Activity,
    fromCache: Boolean,
    deviceModel: SiteDeviceModel,
    siteModel: SiteModel,
    templateConfigId: String,
    isSlaveLeaderAp: Boolean,
    mainApSerial: String,
    mainApOnline: Boolean,
    mainApCanConfig: Boolean
) {
    // Any Exception from the upgrade check other than cancellation is only logged, never
    // rethrown, so navigation below still runs; the check can only enrich deviceModel, not block
    // the route.
    try {
        // The first emitted value is cast to DeviceInfoBean; a value of any other type throws
        // ClassCastException, which the catch below handles like any other failure.
        val result = DeviceServer.getInstance().getDeviceUpgradeInfo(
            deviceSerial, siteId, isTeam
        ).awaitFirst() as DeviceUpgradeStatusBean.DeviceInfoBean
        NavigationLogger.log(
            activity,
            "native_route.updateCheck.success",
            "deviceSerial=$deviceSerial siteId=$siteId fromCache=$fromCache " +
                    "isNeedUpdate=${result.isIsNeedUpdate}"
        )
        // These four fields are written onto the caller's deviceModel object, and that same object
        // reaches dispatchRoute. If the check fails, the model keeps whatever values it already
        // had.
        deviceModel.updateNeedUpdate(result.isIsNeedUpdate)
        deviceModel.latestVersion = result.latestVersion
        deviceModel.currentVision = result.currentVision
        deviceModel.upgradeScheduleStatus = result.upgradeScheduleStatus
        Logger2.debug(
            "UniversalRouterHandler",
            "[device/detail] upgrade info success deviceSerial=$deviceSerial " +
                    "isNeedUpdate=${result.isIsNeedUpdate} fromCache=$fromCache"
        )
    } catch (e: Exception) {
        // Rethrowing cancellation lets the coroutine stop, and it skips dispatchRoute, so a
        // cancelled caller never navigates.
        if (e is CancellationException) throw e
        NavigationLogger.log(
            activity, "native_route.updateCheck.error",
            "deviceSerial=$deviceSerial siteId=$siteId fromCache=$fromCache error=${e.message}"
        )
        Logger2.debug(
            "UniversalRouterHandler",
            "[device/detail] upgrade info failed deviceSerial=$deviceSerial " +
                    "fromCache=$fromCache error=${e.message}"
        )
    }
    // This runs after success or after any failure other than cancellation. The arguments follow
    // dispatchRoute's order, which puts mainApSerial before fromCache, unlike this function's
    // parameter list.
    UniversalRouterHandler.dispatchRoute(
        activity,
        deviceModel,
        siteModel,
        templateConfigId,
        mainApSerial,
        fromCache,
        isSlaveLeaderAp,
        mainApOnline,
        mainApCanConfig
    )
}
