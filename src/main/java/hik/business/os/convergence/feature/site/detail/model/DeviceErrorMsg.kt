/*
 * Copies the error code and message from a SiteDeviceListBean error entry into a Serializable
 * model, field for field, with no defaults.
 */
package hik.business.os.convergence.feature.site.detail.model

import hik.business.os.convergence.model.bean.SiteDeviceListBean
import java.io.Serializable

data class DeviceErrorMsg(
    val errorCode: Int,
    val msgInfo: String
) : Serializable {
    companion object {
        fun formModel(deviceErrorMsg: SiteDeviceListBean.DeviceErrorMsg): DeviceErrorMsg = DeviceErrorMsg(
            errorCode = deviceErrorMsg.errorCode,
            msgInfo = deviceErrorMsg.msgInfo
        )
    }
}
