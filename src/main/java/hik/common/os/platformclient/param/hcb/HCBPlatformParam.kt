/*
 * Platform settings data class that passes 30 * 1000L to PlatformParam.
 */
package hik.common.os.platformclient.param.hcb

import hik.common.os.platformclient.param.PlatformParam

data class HCBPlatformParam(
    var clientVersion: String = "",
    var deviceCode: String = "",
    var serviceProvider: Int? = null
) : PlatformParam(30 * 1000L) {

    fun copyAll(): HCBPlatformParam {
        // A data class copy() skips the inherited heartBeatInterval, so it is set on the copy by
        // hand.
        return copy().apply {
            heartBeatInterval=this@HCBPlatformParam.heartBeatInterval
        }
    }
}
