/*
 * Mutable HF platform settings; both fields are nullable but have no defaults, so callers must
 * pass them.
 */
package hik.common.os.platformclient.param.hf

import hik.common.os.platformclient.param.PlatformParam

data class HFPlatformParam(
    /**
     * 虚拟终端名称
     */
    var deviceName: String?,

    var deviceCode: String?,
) : PlatformParam()
