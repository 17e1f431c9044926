/*
 * Stores a send-ARC capability response in DeviceCapStore under the SendARCCapResp class.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.SendARCCapResp
import com.hikvision.hikconnect.axiom2.room.AXProDatabase
import app.model.DeviceCapStore

object SendArcCapSaver : (IsapiData?) -> Unit {
    override fun invoke(data: IsapiData?) {
        // Throws NullPointerException, saving nothing, when the store has no database or the data
        // is null.
        val database: AXProDatabase = DeviceCapStore.database!!
        DeviceCapStore.saveCap(SendARCCapResp::class.java, data!!)
    }
}
