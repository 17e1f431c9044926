/*
 * Serializable response that wraps a list of per-device debug authority status beans.
 */
package hik.business.os.convergence.model.bean

import hik.business.os.convergence.model.bean.annotation.NoArg

import java.io.Serializable

@NoArg
class DeviceDebugResp(
    val authorityStatus:List<DeviceDebugAuthorityStatusBean>
): Serializable{
    /**
     * This hidden no-arg constructor leaves authorityStatus as an empty list rather than null.
     */
    @Deprecated(level = DeprecationLevel.HIDDEN, message = "No-arg constructor is hidden from direct usage")
    constructor() : this(emptyList())
}
