/*
 * Declares the configuration that a host app supplies to the player: device lookup, account,
 * hardware and lifecycle identifiers, server area, client type, stream limits and log sinks. The
 * abstract members must be implemented by a subclass. The open members default to app type COMMON,
 * client type 13, a stream limit of -1, a release delay of 5 seconds and serial live start.
 * Internal reportLog overloads convert events to JSON and route them to a single-log or group-log
 * sink.
 */
package com.cydalin.param

import androidx.annotation.AnyThread
import com.cydalin.log.PlayerEvent
import com.cydalin.param.model.PlayAccountInfo
import com.cydalin.utils.JsonUtils

abstract class GlobalParam {
    //app类型
    open val appType: AppType
        get() = AppType.COMMON

    //开发者ID
    open val customno: String? = null

    //apiAppKey
    open val openAppKey: String? = null

    //委托openApi host
    open val openHttpUrl: String? = null

    //委托openApi app的api地址，ip：port格式
    open val httpApiUrl: String? = null

    //客户端ID，从13开始说
    open val openClientType: Int
        get() = 13

    @AnyThread
    abstract fun getAllDevice(limit: Int): List<DeviceParam>?

    @AnyThread
    abstract fun getDevice(deviceSerial: String): DeviceParam?

    abstract val accountInfo: PlayAccountInfo?

    //硬件信息
    @get:AnyThread
    abstract val hardwareCode: String

    //一次生命周期的唯一id
    @get:AnyThread
    abstract val lifecycleId: String

    //服务器区域
    @get:AnyThread
    abstract val serverArea: ServerArea

    //客户端ID
    @get:AnyThread
    abstract val clientType: Int

    //启动流的数量限制，默认-1
    open val streamLimitTime: Int
        get() = -1

    //启动流的延迟释放时间，单位：秒
    open val streamStopCountDownTime: Int
        get() = 5

    //启动直播流的时候是否串行
    open val isLivePlaySerial: Boolean
        get() = true

    /**
     * Sinks that receive the strings produced by reportLog: a single entry goes to onReportLog,
     * any other count goes to onReportGroupLog.
     */
    abstract fun onReportLog(log: Array<out String>)
    abstract fun onReportGroupLog(log: Array<out String>)
    abstract fun onTrafficStatistics(flow: Long)

    /**
     * Each event is serialized with JsonUtils and then passed through the String overload, so the
     * single or group choice is made on the converted array.
     */
    internal fun reportLog(vararg log: PlayerEvent) {
        this.reportLog(*(log.map { JsonUtils.toJson(it) }.toTypedArray()))
    }

    /**
     * Only a size of exactly one reaches onReportLog; an empty call or two or more entries go to
     * onReportGroupLog.
     */
    internal fun reportLog(vararg log: String) {
        if (log.size == 1) {
            this.onReportLog(log)
        } else {
            this.onReportGroupLog(log)
        }
    }
}
