/*
 * Saves a remote control capability response to DeviceCapStore, tagged with RemoteCtrlCapResp.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlCapResp
import com.hikvision.hikconnect.axiom2.room.AXProDatabase

import app.model.DeviceCapStore

object RemoteCtrlCapSaver : (IsapiData) -> Unit {
    override fun invoke(data: IsapiData) {
        // The !! turns a missing database into an immediate NullPointerException.
        val database: AXProDatabase = DeviceCapStore.database!!
        DeviceCapStore.saveCap(RemoteCtrlCapResp::class.java, data)
    }
}
