package hik.business.os.hppaialarmmodule.kmp.aichat.action

import ezpm.hpp.config.HppAiChatConfig
import ezpm.device6.ChatActionCallbacks

/**
 * 处理预览调整
 * 获取设备 OTAP 属性，回调 [ChatActionCallbacks.onPreviewAdjustNavigate]，最后释放 mutex
 */
internal suspend fun HppAiChatActionHandler.handlePreviewAdjust(
    configId: String,
    deviceSerial: String,
    config: HppAiChatConfig,
    callbacks: ChatActionCallbacks
) {
    // The caller must already hold mutex. finally releases it even if fetching OTAP props or the
    // callback throws, so later actions are not blocked.
    try {
        // The config id goes in as the query's config id (its x-config header).
        val otap = fetchDeviceOtapProps(deviceSerial = deviceSerial, deviceId = configId)
        callbacks.onPreviewAdjustNavigate(
            config.siteId.orEmpty(),
            configId,
            deviceSerial,
            otap.deviceName,
            otap.deviceModel,
            otap.firmwareVersion,
        )
    } finally {
        mutex.unlock()
    }
}
