/*
 * Hands a registration mode capability response to DeviceCapStore.saveCap under the
 * RegisterModeCapResp class.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.RegisterModeCapResp
import com.hikvision.hikconnect.axiom2.room.AXProDatabase

import app.model.DeviceCapStore

object RegisterModeCapSaver : (IsapiData) -> Unit {
    override fun invoke(data: IsapiData) {
        // Fails with NullPointerException if DeviceCapStore.database is null, before anything is
        // saved.
        val database: AXProDatabase = DeviceCapStore.database!!
        DeviceCapStore.saveCap(RegisterModeCapResp::class.java, data)
    }
}
