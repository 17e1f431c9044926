/*
 * Saves an IPC subsystem capability response through DeviceCapStore.saveCap under the IPCCapResp
 * class; call it after DeviceCapStore.database is set, since the !! throws on null.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IPCCapResp
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.room.AXProDatabase

import app.model.DeviceCapStore

object IpcSubSysCapSaver : Function1<IsapiData, Unit> {

    override fun invoke(data: IsapiData) {
        val database: AXProDatabase = DeviceCapStore.database!!
        DeviceCapStore.saveCap(IPCCapResp::class.java, data)
    }
}
