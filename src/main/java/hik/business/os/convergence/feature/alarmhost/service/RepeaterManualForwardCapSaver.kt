/*
 * Saves a repeater manual-forward capability response to DeviceCapStore under the
 * RepeaterManualForwardCapResp class.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterManualForwardCapResp
import com.hikvision.hikconnect.axiom2.room.AXProDatabase
import app.model.DeviceCapStore

object RepeaterManualForwardCapSaver: (IsapiData?) -> Unit {
    override fun invoke(data: IsapiData?) {
        // Throws NullPointerException before saving if DeviceCapStore has no database or the data
        // is null.
        val database: AXProDatabase = DeviceCapStore.database!!
        DeviceCapStore.saveCap(RepeaterManualForwardCapResp::class.java, data!!)
    }
}
