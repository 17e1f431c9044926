/*
 * Routes assistant chat actions by their id: an add-device action navigates when both site and
 * device serial are known, and a preview-adjust action reads a configId and an optional
 * deviceSerial from the JSON payload, then starts a background job. The shared mutex is taken with
 * tryLock before that job launches, so only one adjust runs at a time and overlapping requests are
 * dropped rather than queued. fetchDeviceOtapProps reads two device properties through the network
 * port and folds them into a DeviceOtapInfo. Any failure there gives an all-null result instead of
 * an exception.
 */
package hik.business.os.hppaialarmmodule.kmp.aichat.action

import ezpm.device6.ChatActionCallbacks
import ezpm.device6.DeviceOtapInfo
import ezpm.hpp.config.HppAiChatConfig
import ezpm.alarmport.AlarmNetworkPort as NetworkPort
import hik.business.os.hppaialarmmodule.kmp.entities.model.DeviceOtapPropQuery
import hik.business.os.hppaialarmmodule.kmp.usecase.request.HppAiAlarmNetworkPort
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import hik.business.os.hppaialarmmodule.kmp.aichat.action.handlePreviewAdjust as runPreviewAdjust

/**
 * HPP 设备诊断 AI Chat assistant action 的收口：
 * - 添加设备：页面导航事件
 * - 一键调整：解析 payload 后异步执行
 */
internal class HppAiChatActionHandler(
    private val networkPort: NetworkPort
) {
    /**
     * Extra payload fields are tolerated because only configId and deviceSerial are read from it.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * SupervisorJob keeps the scope alive after a failed job, so later adjusts can still launch;
     * Dispatchers.Default moves the work off the caller's thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    internal val mutex = Mutex()

    /**
     * 处理 assistant action（添加设备 / 一键调整）。
     */
    fun handleAssistantAction(
        messageId: String,
        actionId: String,
        payloadJson: String?,
        metadata: Map<String, Any?>,
        config: HppAiChatConfig,
        callbacks: ChatActionCallbacks
    ) {
        // A blank serial counts as absent, so "" or "  " never reaches navigation or the adjust
        // path.
        val deviceSerialFromConfig = config.deviceSerial?.takeIf { it.isNotBlank() }
        // The when has no else, so any other actionId does nothing.
        when (actionId) {
            "assistant_alarm_device_add_device" -> {
                val siteId = config.siteId?.takeIf { it.isNotBlank() }
                // If either the site or the serial is missing, the action is dropped without any
                // callback.
                if (siteId != null && deviceSerialFromConfig != null) {
                    callbacks.onAddDeviceNavigate(siteId, deviceSerialFromConfig)
                }
            }

            "assistant_alarm_device_preview_adjust" -> {
                // A null payload skips parsing through ?., and malformed JSON or JSON that is not
                // an object becomes null instead of throwing.
                val parsedPayload = payloadJson?.runCatching {
                    json.decodeFromString(JsonObject.serializer(), payloadJson)
                }?.getOrNull()
                val configId = parsedPayload?.let { model ->
                    model.get("configId")?.jsonPrimitive?.contentOrNull
                }?.takeIf { it.isNotBlank() }
                // configId is required: if it is absent, null or blank, handling ends here.
                if (configId == null) return
                // The payload serial takes priority over the config serial. For example,
                // {"configId":"c1"} with config serial "S1" uses "S1", and if neither has one,
                // nothing happens.
                val deviceSerial = parsedPayload.get("deviceSerial")
                    ?.jsonPrimitive
                    ?.contentOrNull
                    ?.takeIf { it.isNotBlank() }
                    ?: deviceSerialFromConfig
                    ?: return
                handlePreviewAdjust(
                    configId = configId,
                    deviceSerial = deviceSerial,
                    config = config,
                    callbacks = callbacks
                )
            }
        }
    }

    /**
     * 一键调整：同一时间只允许一个任务执行，忙时直接忽略。
     */
    private fun handlePreviewAdjust(
        configId: String,
        deviceSerial: String,
        config: HppAiChatConfig,
        callbacks: ChatActionCallbacks
    ) {
        // tryLock does not suspend: it returns false while a job holds the lock, so a second tap
        // during an adjust is ignored.
        if (!mutex.tryLock()) return
        // The job reads the device's OTAP properties, hands them to onPreviewAdjustNavigate and
        // releases the mutex in its finally, so a failed job does not block every later adjust
        // (runPreviewAdjust, the top-level handlePreviewAdjust of HppAiChatActionHandlerPreviewAdjust.kt).
        scope.launch {
            // Through the import alias, this calls the top-level handlePreviewAdjust, not this
            // private method of the same name, so it does not recurse.
            runPreviewAdjust(configId, deviceSerial, config, callbacks)
        }
    }

    /**
     * The deviceId argument is sent as the query's configId.
     */
    internal suspend fun fetchDeviceOtapProps(
        deviceSerial: String,
        deviceId: String
    ): DeviceOtapInfo = runCatching {
        // If the port is not an HppAiAlarmNetworkPort, the cast throws, runCatching catches it,
        // and the result is all-null.
        val result = (networkPort as HppAiAlarmNetworkPort).queryDeviceOtapProps(
            query = DeviceOtapPropQuery(
                deviceSerial = deviceSerial,
                configId = deviceId,
                propIds = listOf("DeviceDescription", "DeviceVersion")
            )
        )
        // A property whose value is not a JsonObject yields null for its fields.
        val deviceDescription = result.props
            .firstOrNull { it.propId == "DeviceDescription" }
            ?.value as? JsonObject
        val deviceVersion = result.props
            .firstOrNull { it.propId == "DeviceVersion" }
            ?.value as? JsonObject
        val deviceName = deviceDescription?.get("deviceName")
            ?.jsonPrimitive?.contentOrNull
        val model = deviceDescription?.get("model")
            ?.jsonPrimitive?.contentOrNull
        val firmwareReleasedDate = deviceVersion?.get("firmwareReleasedDate")
            ?.jsonPrimitive?.contentOrNull
        val firmwareVersion = deviceVersion?.get("firmwareVersion")
            ?.jsonPrimitive?.contentOrNull
        // For version "V1" and date "D" this gives "V1 D", for the version alone "V1", and for
        // neither an empty string rather than null.
        val firmwareInfo = listOfNotNull(firmwareVersion, firmwareReleasedDate)
            .joinToString(" ")
        DeviceOtapInfo(deviceName, model, firmwareInfo)
    }.getOrElse { DeviceOtapInfo(null, null, null) }
}
