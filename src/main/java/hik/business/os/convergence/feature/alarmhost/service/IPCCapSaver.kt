/*
 * Hands an IPC capability payload to DeviceCapStore alongside the RacmCap class, whatever
 * IsapiData instance is given.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.RacmCap
import app.model.DeviceCapStore

object IPCCapSaver : (IsapiData) -> Unit {
    override fun invoke(isapi: IsapiData) {
        DeviceCapStore.saveCap(RacmCap::class.java, isapi)
    }

}
