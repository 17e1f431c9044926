/*
 * Reads the password from the incoming map and works out, from the SADP device, the preview play
 * port and whether to use SDK over TLS and on which port. It logs these settings and then loads
 * the device's camera list under the user name admin. An exception in that chain is caught and its
 * stack trace printed. The callback is therefore still called once with success, carrying whatever
 * channels were added, converted to JSON.
 */
package app.flutter.callbacks

import ezpm.callback.ErrorReporter
import ezpm.util6.CameraListLoader
import app.log.Logger2
import hik.business.os.convergence.feature.device.play.SadpDevicePortHelper
import hik.business.os.convergence.feature.device.play.model.CameraSimpleInfo
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import java.util.function.Consumer

/**
 * Loads the preview channels of a SADP device through the Net SDK with the
 * given password and returns them to the callback as `channelInfoList`.
 * Load failures are printed and yield an empty list.
 */
class PreviewChannelLoader(
    val deviceModel: SADPDeviceModel,
    val serialNumber: String?,
    val useCache: Boolean,
    val callback: ErrorReporter,
) : Consumer<Map<String, Any?>> {
    override fun accept(it: Map<String, Any?>) {
        // The password key must hold a String, and this cast runs before the try block. A missing
        // key or a value of another type therefore throws here, and the callback is never called.
        val password = it["password"] as String
        val list = mutableListOf<CameraSimpleInfo>()
        try {
            val playPortForPreview = SadpDevicePortHelper.getPlayPortForPreview(deviceModel)
            val useSdkOverTLSForPreview = SadpDevicePortHelper.useSdkOverTLSForPreview(deviceModel)
            // The TLS port is looked up only when TLS is used for preview. Otherwise 0 is passed
            // to the loader.
            val sdkOverTLSPortForPreview =
                if (useSdkOverTLSForPreview) {
                    SadpDevicePortHelper.getSdkOverTLSPortForPreview(deviceModel)
                } else {
                    0
                }
            Logger2.debug(
                "SadpPreviewTLS",
                "PreviewConfigService.getChannelInfoFromNetSDK ip=${deviceModel.iPV4Address}, playPort=$playPortForPreview, serial=$serialNumber, useCache=$useCache, useSdkOverTLS=$useSdkOverTLSForPreview, sdkOverTLSPort=$sdkOverTLSPortForPreview, ${SadpDevicePortHelper.describeSadp(
                    deviceModel,
                )}",
            )
            // Null entries in the returned camera list are dropped before they are added.
            list.addAll(
                CameraListLoader.getDeviceCameraList(
                    deviceModel.iPV4Address!!,
                    playPortForPreview,
                    serialNumber!!,
                    "admin",
                    password,
                    true,
                    useCache,
                    useSdkOverTLSForPreview,
                    sdkOverTLSPortForPreview,
                ).filterNotNull(),
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val result = mutableMapOf<String, Any?>()
        result["channelInfoList"] = list.map { it.toJson() }.toList()
        callback.success(result)
    }
}
