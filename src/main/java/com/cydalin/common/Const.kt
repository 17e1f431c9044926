/*
 * Holds app-wide constants: log tags, string ids each equal to its own name, a tracing switch,
 * time units in milliseconds and byte sizes. VERSION_NAME is read from the package manager once,
 * on first access, and needs GlobalHolder.application to be set by then.
 */
package com.cydalin.common

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

object Const {

    @JvmStatic
    val VERSION_NAME: String by lazy {
        val context = GlobalHolder.application
        val pkgInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        pkgInfo.versionName
    }

    const val COM_TAG = "PlayerMW"
    const val PRE_TAG = "PlayerMW_Pre"
    const val UTL_TAG = "PlayerMW_Util"
    const val DC_TAG = "PlayerMW_Dc"
    const val STM_TAG = "PlayerMW_Stream"
    const val HTTP_TAG = "PlayerMW_Http"
    const val TRACE_TAG = "PlayerMW_Trace"

    /**[MMKV_ID_GLOBAL_INFO] 存放全局数据  */
    internal const val MMKV_ID_GLOBAL_INFO = "MMKV_ID_GLOBAL_INFO"

    internal const val MMKV_ID_LIVE_PLAY_STRATEGIES = "MMKV_ID_LIVE_PLAY_STRATEGIES"

    /**[MMKV_ID_NAT_TYPE] 存放NAT的类型*/
    internal const val MMKV_ID_NAT_TYPE = "MMKV_ID_NAT_TYPE"

    /**[MMKV_ID_DNS_INFO] 存放DNS相关的信息 */
    internal const val MMKV_ID_DNS_INFO = "MMKV_ID_DNS_INFO"

    /**
     * [MMKV_ID_RESOURCE_STATUS] 存放资源信息
     */
    const val MMKV_ID_RESOURCE_STATUS = "MMKV_ID_RESOURCE_STATUS"
    const val MMKV_ID_CLOUD_TICKET_INFO = "MMKV_ID_CLOUD_TICKET_INFO"

    /**
     * [MMKV_ID_P2P_CONFIG_INFO] 存放P2P配置相关的信息
     */
    const val MMKV_ID_P2P_CONFIG_INFO = "MMKV_ID_P2P_CONFIG_INFO"

    /**
     * 存放音频格式
     */
    const val MMKV_ID_AUDIO_ENCODE_TYPE = "MMKV_ID_AUDIO_ENCODE_TYPE"

    const val MMKV_ID_SERVER_PARAM = "MMKV_ID_SERVER_PARAM"
    const val MMKV_ID_USER_PARAM = "MMKV_ID_USER_PARAM"
    const val MMKV_ID_STREAM_TOKEN = "MMKV_ID_STREAM_TOKEN"
    const val MMKV_ID_CAS_DEVICE_INFO = "MMKV_ID_CAS_DEVICE_INFO"
    const val MMKV_ID_GRAY_CONFIG = "MMKV_ID_GRAY_CONFIG"

    internal const val MMKV_KEY_ECDH_KEY = "MMKV_KEY_ECDH_KEY"

    @JvmField
    var traceEnabled = false
    /**
     * Long milliseconds: MINUTE is 60000, HOUR 3600000, DAY 86400000.
     */
    const val SECOND = 1000L
    const val MINUTE = 60L * SECOND
    const val HOUR = 60L * MINUTE
    const val DAY = 24L * HOUR
    /**
     * Int byte counts; GB is 1073741824, so multiplying GB by 2 or more in Int arithmetic
     * overflows.
     */
    const val KB = 1024
    const val MB = 1024 * KB
    const val GB = 1024 * MB

}
