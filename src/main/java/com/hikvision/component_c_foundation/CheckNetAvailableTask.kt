/*
 * Answers a Flutter method call with whether NetworkHelper2 sees a connected network for the
 * plugin's activity.
 */
package com.hikvision.component_c_foundation

import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import io.flutter.plugin.common.MethodChannel

/**
 * 检查网络是否可用
 * */
class CheckNetAvailableTask(
    private val plugin: ComponentCFoundationPlugin,
    private val result: MethodChannel.Result,
) {
    suspend fun run() = try {
        val hasNet = NetworkHelper2.isNetworkConnected(plugin.activity)
        result.success(hasNet)
    } catch (e: Exception) {
        UserSubmitLog.d("checkNetAvailable", "checkNet check error = $e")
        // A thrown check is logged and reported as no network, so the Dart side never gets a
        // channel error.
        result.success(false)
    }
}
