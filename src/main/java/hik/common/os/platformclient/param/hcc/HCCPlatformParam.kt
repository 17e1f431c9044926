/*
 * Mutable HCC platform settings whose two fields default to empty strings.
 */
package hik.common.os.platformclient.param.hcc

import hik.common.os.platformclient.param.PlatformParam

/**
 * Passes 30000L to PlatformParam; HFPlatformParam uses its no-argument constructor instead.
 */
data class HCCPlatformParam(
    var clientVersion: String = "",
    var deviceCode: String = ""
) : PlatformParam(30000L)
