/*
 * Declares the operations the alarm module offers to Flutter. Each takes arguments from the
 * Flutter side, and every member except closePage answers through a callback carrying a Kotlin
 * Result, so a failure arrives as a value rather than as a thrown exception.
 */
package hik.common.os.hc.ax2.api

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * @Des: Alarm模块需要暴露给Flutter使用的Service 定义
 */
interface AlarmModuleFlutterService : IProvider {
    fun openGatewaySearch(result: Map<String, Any?>?, callback: ((Result<String>) -> Unit))

    fun sendAddSubDeviceNotification(
        activity: Activity,
        result: Map<String, Any?>?,
        callback: ((Result<String>) -> Unit)
    )

    fun getPircamCaptureResult(
        activity: Activity,
        result: Map<String, Any?>?,
        callback: ((Result<Map<String, Any?>>) -> Unit)
    )

    /**
     * This is the only member without a callback, so it sends nothing back to Flutter.
     */
    fun closePage(activity: Activity, result: Map<String, Any?>?)

    /*
     * 绑定设备
     */

    fun searchDeviceBindResult(
        activity: Activity,
        result: Map<String, Any?>?,
        callback: ((Result<Int>) -> Unit)
    )

    fun addSubDevice(
        result: Map<String, Any?>?, callback: ((Result<String>) -> Unit)
    )


    /**
     * 传小安多光模块配置页视频通道接口
     */
    fun getAvailableChannels(
        deviceSerial: String,
        childDevID: String,
        callback: ((Result<String>) -> Unit)
    )


    fun addVideoChannel(
        deviceSerial: String,
        childDevID: String,
        channelId: Int,
        callback: ((Result<Unit>) -> Unit)
    )
}
