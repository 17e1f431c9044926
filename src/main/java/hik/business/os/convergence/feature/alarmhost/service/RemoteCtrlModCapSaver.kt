/*
 * Saves a remote control modification capability response in DeviceCapStore under the
 * RemoteCtrlModCapResp class.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlModCapResp
import com.hikvision.hikconnect.axiom2.room.AXProDatabase

import app.model.DeviceCapStore

object RemoteCtrlModCapSaver : (IsapiData) -> Unit {
    override fun invoke(data: IsapiData) {
        // Throws NullPointerException when DeviceCapStore.database is null, so saveCap is never
        // reached.
        val database: AXProDatabase = DeviceCapStore.database!!
        DeviceCapStore.saveCap(RemoteCtrlModCapResp::class.java, data)
    }
}
