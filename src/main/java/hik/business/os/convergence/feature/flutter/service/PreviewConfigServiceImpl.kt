/*
 * Implements the routed preview-config service that the Flutter side calls into. Calls that drive
 * the preview UI are forwarded to the shared static channel and answered at once, and
 * loadPreviewConfig answers from HPPAdapterFactory. Channel info is fetched on an IO coroutine.
 * Device-name and device-info requests are parsed from the argument map and handed to the
 * subscription helpers inside ActionDispatcher.dispatch, with outcomes going to the ErrorReporter.
 */
package hik.business.os.convergence.feature.flutter.service

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route

import ezpm.action.ActionDispatcher
import app.callback6.AccountPrefs
import ezpm.util6.DeviceTypeUtils
import app.flutter.bridge.OnceResult
import ezpm.callback.ErrorReporter
import app.log.Logger2
import ezpm.flutter2.FlutterPreviewChannel
import app.flutter.callbacks.PreviewChannelLoader

import hik.business.os.convergence.feature.device.play.custom.HPPAdapterFactory
import hik.business.os.convergence.feature.device.play.model.PlayWindowInfo
import hik.business.os.convergence.pro_flutter.arouter.PreviewConfigService
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Route(path = "/flutter/PreviewConfigService")
class PreviewConfigServiceImpl : PreviewConfigService, CoroutineScope {
    /**
     * IO-bound scope used only by getChannelInfoFromNetSDK. Its SupervisorJob keeps one failed
     * launch from cancelling the others.
     */
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Makes the service itself a CoroutineScope on the main dispatcher; the context is built
     * lazily on first use.
     */
    override val coroutineContext: CoroutineContext by lazy { SupervisorJob() + Dispatchers.Main }

    override fun init(context: Context?) {}

    companion object {
        /**
         * Shared across instances and assigned outside this class. While it is null, the
         * forwarding calls below do nothing, yet those taking a result still reply: with null, or
         * with an empty map in refreshPreviewStyle.
         */
        @JvmField
        var channel: FlutterPreviewChannel? = null
    }

    override fun loadPreviewConfig(result: OnceResult) {
        val playWindowInfo = HPPAdapterFactory.playWindowInfo
        // When no play-window info is set, a default PlayWindowInfo is used, so the caller always
        // gets JSON.
        result.success((playWindowInfo ?: PlayWindowInfo()).toJson())
    }

    override fun getChannelInfoFromNetSDK(arguments: Map<String, Any>, result: ErrorReporter) {
        scope.launch {
            try {
                // The expected shape is params, then configModel holding deviceSerial, sadpDevice
                // and useCache. A failed cast, a missing sadpDevice (the !!) or a non-Boolean
                // useCache throws and is reported through the catch below.
                val params = arguments["params"] as? Map<*, *>
                if (params != null) {
                    val configModel = params["configModel"] as Map<*, Any?>
                    val deviceSerial = DeviceTypeUtils.extractTrailingCode(configModel["deviceSerial"]?.toString())
                    val sadpDevice = SADPDeviceModel.toDeviceModel(configModel["sadpDevice"]?.toString()!!)
                    val useCache = (configModel["useCache"] ?: false) as Boolean
                    // No reply is sent here. PreviewChannelLoader receives the result and is
                    // registered for the serial's event, and the return below keeps the generic
                    // error from also firing.
                    AccountPrefs.getInstance().observeEvent(
                        deviceSerial,
                        PreviewChannelLoader(sadpDevice, deviceSerial, useCache, result)
                    )
                    return@launch
                }
                // No params map: report a generic error
                val info = ErrorInfo("OSCVG000000")
                result.error(info.errorCodeString!!, info.errorMessage)
            } catch (e: Throwable) {
                val info = ErrorMapper.toErrorInfo(e)
                result.error(info.errorCodeString!!, info.errorMessage)
            }
        }
    }

    override fun showPreviewToolbar(arguments: Map<*, *>, result: OnceResult) {
        channel?.previewChannelPageFullScreenTouch(arguments as Map<String, Any>)
        result.success(null)
    }

    override fun refreshPreviewStyle(arguments: Map<*, *>, result: OnceResult) {
        val data = channel?.updateSelectedChannel(arguments as Map<String, Any>) ?: hashMapOf<Any, Any>()
        result.success(data)
    }

    override fun modifyDeviceName(arguments: Map<String, Any>, result: ErrorReporter) {
        val ip = arguments.getOrDefault("ip", "").toString()
        // port must arrive as an Int. Any other type throws ClassCastException here, before the
        // dispatch, so the caller sees it instead of the reporter. sdkOverTLS accepts a Boolean or
        // text: "TRUE" gives true, while "yes" gives false.
        val port = arguments.getOrDefault("port", 8000) as Int
        val userName = arguments.getOrDefault("userName", "").toString()
        val password = arguments.getOrDefault("password", "").toString()
        val newName = arguments.getOrDefault("newName", "").toString()
        val sdkOverTLS = arguments.getOrDefault("sdkOverTLS", false).toString().toBoolean()
        ActionDispatcher.dispatch {
            launch {
                // Errors thrown while the chain is built or subscribed are caught inside the
                // helper and sent to result.
                modifyDeviceNameSubscription(ip, port, userName, password, newName, sdkOverTLS, result)
            }
        }
    }

    override fun previewSiteTree(arguments: Map<*, *>, result: OnceResult) {
        channel?.updateChannel(arguments as Map<String, Any>)
        result.success(null)
    }

    override fun previewStreamSettings(arguments: Any, result: OnceResult) {
        channel?.switchSingleWindowMode(arguments)
        result.success(null)
    }

    override fun previewWindowLayout(arguments: Map<*, *>, result: OnceResult) {
        channel?.previewMoreToolBarCollapsedStatusChanged(arguments as Map<String, Any>)
        result.success(null)
    }

    override fun previewAlarmConfig(arguments: Map<*, *>, result: OnceResult) {
        channel?.updateChannelList(arguments as Map<String, Any>)
        result.success(null)
    }

    override fun requestMoreToolBarPostionNotificationToFlutter() {
        channel?.requestMoreToolBarPostionNotificationToFlutter()
    }

    override fun requestWindowModeChange() {
        channel?.requestWindowModeChange()
    }

    override fun previewMapView(arguments: Map<*, *>, result: OnceResult) {
        channel?.disablePreviewToolBars(arguments as Map<String, Any>)
        result.success(null)
    }

    override fun getDeviceInfo(arguments: Map<String, Any>, result: ErrorReporter) {
        val ip = arguments.getOrDefault("ip", "").toString()
        val port = arguments.getOrDefault("port", 8000) as Int
        val userName = arguments.getOrDefault("userName", "").toString()
        val password = arguments.getOrDefault("password", "").toString()
        val sdkOverTLS = arguments.getOrDefault("sdkOverTLS", false).toString().toBoolean()
        // Logs the ip, port and user name but not the password. The helper logs an exception stage
        // under the same tag.
        Logger2.debug(
            "sadp_device_name_native",
            "source=PreviewConfigServiceImpl.getDeviceInfo stage=start ip=$ip port=$port userName=$userName"
        )
        ActionDispatcher.dispatch {
            launch {
                getDeviceInfoSubscription(ip, port, userName, password, sdkOverTLS, result)
            }
        }
    }
}
