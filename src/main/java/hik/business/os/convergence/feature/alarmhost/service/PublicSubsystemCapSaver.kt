/*
 * Stores a public subsystem capability response in DeviceCapStore, tagged with the
 * PublicSubsystemCapResp class.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.PublicSubsystemCapResp
import com.hikvision.hikconnect.axiom2.room.AXProDatabase

import app.model.DeviceCapStore

object PublicSubsystemCapSaver : (IsapiData) -> Unit {
    override fun invoke(data: IsapiData) {
        // The !! throws NullPointerException when no database is set, so saving happens only once
        // one exists.
        val database: AXProDatabase = DeviceCapStore.database!!
        DeviceCapStore.saveCap(PublicSubsystemCapResp::class.java, data)
    }
}
