/*
 * Declares the global configuration and callback provider that the player SDK obtains through
 * ARouter's IProvider. Most members have defaults, so an implementation only has to supply the
 * three open-log hooks and account, appFilePath, clientType, appName and hardwareCode. Several
 * defaults read shared state: log output follows the application's debuggable flag through
 * GlobalHolder.application, and raw play-stream and xlog saving follow the UserSubmitLog switches.
 */
package hik.common.os.playersdk.service

import android.content.pm.ApplicationInfo
import com.alibaba.android.arouter.facade.template.IProvider
import com.ys.yslog.LogFacade
import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

interface IEzGlobalService : IProvider {
    /**
     * 是否开启调试
     */
    fun debug(): Boolean = false

    /**
     * 是否开启日志输出
     */
    fun log(): Boolean = (GlobalHolder.application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /**
     * 当前日志生命周期 id，不存在时返回空字符串
     */
    fun lifecycleId(): String? = LogFacade.core?.logId ?: ""

    /**
     * 日志打印等级
     */
    fun logLevel(): Int = 2

    /**
     * open-log 使用的客户端类型，默认与 clientType() 相同
     */
    fun openClientType(): Int {
        // This default delegates to the abstract clientType(), so an implementation that overrides
        // only clientType() changes both values.
        return clientType()
    }

    /**
     * 是否使用 ECDH
     */
    fun ecdh(): Boolean = true

    /**
     * 是否需要保存原始播放码流到本地
     * @return true 保存，false不保存
     */
    fun saveRawPlayStream(): Boolean = UserSubmitLog.isStreamOpen()

    /**
     * Unlike saveRawPlayStream(), talk-stream saving is off by default and does not consult
     * UserSubmitLog.
     */
    fun saveRawTalkStream(): Boolean = false

    /**
     * 是否需要保存xlog日志到本地的功能，适用于android端
     * @return true 保存，false不保存
     */
    fun xlog(): Boolean = UserSubmitLog.isLogOpen()

    //----------------------------------------------------------------------
    // workflow log
    //----------------------------------------------------------------------
    /**
     * 流量统计
     * @param flow 流量统计流量值
     */
    fun onTrafficStatistics(flow: Long) {}

    fun isLivePlaySerial(): Boolean = false


    /**
     * Abstract with no default body, so every implementation must handle open-log login with the
     * given user and session ids.
     */
    fun evzOpenLogLogin(userId: String, sessionId: String)

    fun evzOpenLogLogout()

    fun evzOpenLogSetServer(logServer: String)

    //----------------------------------------------------------------------
    // 基础云服务信息 account info
    //----------------------------------------------------------------------

    fun account(): AccountInfo

    fun appFilePath(): String

    fun clientType(): Int

    fun appName(): String

    fun hardwareCode(): String

    /**
     * 获取推流默认停流时间
     */
    fun getStreamStopCountDownTime(): Int {
        // Plain constant default of 5; an override replaces it for every caller.
        return 5
    }

    /**
     * 获取推流最大限制时间
     */
    fun getStreamLimitTime(): Int {
        // Plain constant default of 300, sixty times the stop countdown default.
        return 300
    }

    /**
     * 获取所有HC系列设备
     */
    fun getAllHCDevice(): List<Any> = emptyList()

    /**
     * 从HC系列设备缓存中获取缓存的设备
     * @param deviceSerial 设备序列号
     */
    fun getHCDevice(deviceSerial: String): Any? = null
}
