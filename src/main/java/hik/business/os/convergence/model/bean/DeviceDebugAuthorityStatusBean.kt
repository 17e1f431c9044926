/*
 * Holds one device's debug authorization status as a serializable bean: its serial, the remaining
 * and expiry times, and an ssh ability flag.
 */
package hik.business.os.convergence.model.bean

import hik.business.os.convergence.model.bean.annotation.NoArg

import java.io.Serializable

@NoArg
class DeviceDebugAuthorityStatusBean(
    //设备序列号
    var deviceSerial: String,
    //在（站点或设备）授权期限内的剩余时间
    var remainTime: Int,
    //（站点或设备）授权到期时间
    var expireTime: Int,
    //是否支持ssh调试
    var sshAbility: Int,
) : Serializable{
    /**
     * HIDDEN stops Kotlin source from calling this constructor; it sets the serial to an empty
     * string and each number to zero.
     */
    @Deprecated(level = DeprecationLevel.HIDDEN, message = "No-arg constructor is hidden from direct usage")
    constructor() : this("",0,0,0)
}
