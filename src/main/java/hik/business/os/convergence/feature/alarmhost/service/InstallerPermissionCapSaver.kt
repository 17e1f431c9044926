/*
 * Saves each installer permission capability response via DeviceCapStore.saveCap tagged with
 * RemotePermissionCapResp; DeviceCapStore.database must be set first, as the !! throws a
 * NullPointerException on null.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.RemotePermissionCapResp
import com.hikvision.hikconnect.axiom2.room.AXProDatabase

import app.model.DeviceCapStore

object InstallerPermissionCapSaver : Function1<IsapiData, Unit> {

    override fun invoke(data: IsapiData) {
        val database: AXProDatabase = DeviceCapStore.database!!
        DeviceCapStore.saveCap(RemotePermissionCapResp::class.java, data)
    }
}
