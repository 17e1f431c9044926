/*
 * Hands a host configuration capability payload to DeviceCapStore together with the
 * HostConfigCapResp class, as the side step HostConfigCapCall runs on each reply.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import app.model.DeviceCapStore

object HostConfigCapSaver : (IsapiData) -> Unit {
    override fun invoke(data: IsapiData) {
        DeviceCapStore.saveCap(HostConfigCapResp::class.java, data)
    }

}
