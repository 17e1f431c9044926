/*
 * Hands a host control capability payload to DeviceCapStore alongside the HostControlCapResp
 * class, whatever IsapiData instance arrives.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.HostControlCapResp
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import app.model.DeviceCapStore

object HostControlCapSaver : (IsapiData) -> Unit {
    override fun invoke(data: IsapiData) {
        DeviceCapStore.saveCap(HostControlCapResp::class.java, data)
    }

}
