/*
 * Wraps a payload of type T with a Meta status block.
 */
package hik.business.os.convergence.model.bean.otap

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class OtapResponse<T>(val meta: Meta, val data: T) {
    @NoArg
    data class Meta(val code: Int, val message: String, val moreInfo: MoreInfo?)

    @NoArg
    data class MoreInfo(val msgDetail: String?, val deviceMeta: DeviceMeta?)

    @NoArg
    data class DeviceMeta(val code: String, val errorMsg: String)

}
