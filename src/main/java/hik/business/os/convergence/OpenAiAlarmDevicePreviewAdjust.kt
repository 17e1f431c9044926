/*
 * Opens the AxEco main page by building an AX PRO alarm host SiteDeviceModel from the given
 * serial, site and optional details instead of loading one. It logs the inputs, then hands the
 * model and configId to Ax2DeviceHelper.goToAxEcoMain. Any exception from that call is logged and
 * not rethrown, so callers get no failure signal.
 */
package hik.business.os.convergence

import android.app.Activity
import app.log.Logger2
import hik.business.os.convergence.feature.alarmhost.service.Ax2DeviceHelper
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.pm.business.hppfoundation.device.SiteDeviceSubType

/**
 * Opens AI alarm device preview adjust page.
 *
 * 使用固定的 AX PRO 设备模型跳转到 AxEco 主页面。
 */
suspend fun openAiAlarmDevicePreviewAdjust(
    activity: Activity,
    configId: String,
    deviceSerial: String,
    siteId: String,
    deviceName: String?,
    deviceModel: String?,
    firmwareVersion: String?
) {
    // 固定使用 AX PRO 设备模型
    val deviceInfo = buildFakeAdjustDevice(
        siteId = siteId,
        deviceSerial = deviceSerial,
        deviceName = deviceName,
        deviceModel = deviceModel,
        firmwareVersion = firmwareVersion
    )

    // Null inputs are appended as the text null in the log message.
    val sb = StringBuilder()
    sb.append("[ai preview] building fakeDeviceModel deviceSerial=")
    sb.append(deviceSerial)
    sb.append(" siteId=")
    sb.append(siteId)
    sb.append(" deviceName=")
    sb.append(deviceName)
    sb.append(" deviceModel=")
    sb.append(deviceModel)
    sb.append(" firmwareVersion=")
    sb.append(firmwareVersion)

    Logger2.info("UniversalRouterHandler", sb.toString())

    try {
        Logger2.debug("UniversalRouterHandler", "[ai preview] before goToAxEcoMain deviceSerial=${deviceInfo.deviceSerial}")
        Ax2DeviceHelper.goToAxEcoMain(
            activity,
            deviceInfo,
            configId
        )
        Logger2.debug("UniversalRouterHandler", "[ai preview] after goToAxEcoMain returned normally")
    } catch (e: Exception) {
        Logger2.error(
            "UniversalRouterHandler",
            "[ai preview] goToAxEcoMain threw exception: ${e::class.java.simpleName} ${e.message}"
        )
    }
}

private fun buildFakeAdjustDevice(
    siteId: String,
    deviceSerial: String,
    deviceName: String?,
    deviceModel: String?,
    firmwareVersion: String?
): SiteDeviceModel {
    // Category, sub type, online status, the OTAP setting and the HCB flag are fixed values; only
    // the serial, site and the three optional strings come from the caller.
    return SiteDeviceModel().apply {
        this.deviceCategory = SiteDeviceCategory.ALARMHOST
        this.deviceSubType = SiteDeviceSubType.AX_PRO
        this.deviceOnlineStatus = "1"
        this.setSupportOtap(3)
        this.isHCBDevice = true
        this.deviceSerial = deviceSerial
        // An empty siteId falls back to a fixed id, but one made only of spaces is kept, since
        // ifEmpty checks only for length zero.
        this.siteId = siteId.ifEmpty { "123456" }
        // 空白的可选信息不覆盖默认值
        deviceName?.takeIf { it.isNotBlank() }?.let { this.deviceName = it }
        // deviceModel is stored as deviceType and firmwareVersion as deviceVersion.
        deviceModel?.takeIf { it.isNotBlank() }?.let { this.deviceType = it }
        firmwareVersion?.takeIf { it.isNotBlank() }?.let { this.deviceVersion = it }
    }
}
