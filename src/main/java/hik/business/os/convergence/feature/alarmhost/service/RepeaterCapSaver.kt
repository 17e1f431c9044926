/*
 * Stores a repeater capability response in DeviceCapStore under the RepeaterCapabilityResp class.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterCapabilityResp
import com.hikvision.hikconnect.axiom2.room.AXProDatabase
import app.model.DeviceCapStore

object RepeaterCapSaver: (IsapiData?) -> Unit {
    override fun invoke(data: IsapiData?) {
        // Both !! checks throw NullPointerException, so nothing is saved when the store has no
        // database or the data is null.
        val database: AXProDatabase = DeviceCapStore.database!!
        DeviceCapStore.saveCap(RepeaterCapabilityResp::class.java, data!!)
    }
}
