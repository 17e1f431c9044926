/*
 * Bundles client identification fields for the platform. Every instance passes the fixed value
 * 30000L to the PlatformParam constructor, and copyAll carries the base-class heartbeat interval
 * across copies.
 */
package hik.common.os.platformclient.param.hpc

import hik.common.os.platformclient.param.PlatformParam

data class HPCPlatformParam(var clientVersion: String = "",
                            var deviceCode: String = "",
                            var clientSource: String = "",
                            var language: String = "",
                            var xGrayVersion: String? = null) :
    PlatformParam(30000L) {

    /**
     * Copies all fields, including the heartbeat interval of the base class.
     */
    fun copyAll(): HPCPlatformParam {
        // copy() only carries the primary-constructor properties and rebuilds the base class with
        // 30000L. That is why heartBeatInterval is assigned afterwards from this instance.
        return copy().also {
            it.heartBeatInterval = heartBeatInterval
        }
    }

    /**
     * heartBeatInterval is left out, and xGrayVersion prints as "null" when unset.
     */
    override fun toString(): String {
        return "HPCPlatformParam(clientVersion=$clientVersion, deviceCode=$deviceCode, " +
                "clientSource=$clientSource, language=$language, " +
                "xGrayVersion=$xGrayVersion)"
    }

}
