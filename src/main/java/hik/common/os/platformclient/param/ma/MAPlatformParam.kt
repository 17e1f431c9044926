/*
 * Holds a nullable device name and device code as a PlatformParam.
 */
package hik.common.os.platformclient.param.ma

import hik.common.os.platformclient.param.PlatformParam

data class MAPlatformParam(
    var deviceName: String?,
    var deviceCode: String?
): PlatformParam()
