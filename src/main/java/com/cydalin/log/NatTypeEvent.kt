package com.cydalin.log

import androidx.annotation.Keep

/**
 * The result of one NAT type probe against the two STUN servers, reported once per probe.
 */
@Keep
class NatTypeEvent(
    /**
     * 网络类型：3 移动网络，2 其他网络
     */
    val netType: Int,
    /**
     * 探测到的 NAT 类型，失败时为 0
     */
    val natType: Int,
    /**
     * 探测失败时的错误码（负数），成功时为 0
     */
    val errorCode: Int,
    val stunIp1: String?,
    val stunIp2: String?,
    val stunPort1: Int,
    val stunPort2: Int,
    /**
     * 探测时的本地 IP
     */
    val localIp: String
) : PlayerEvent()
