/*
 * Stores a security capability response in DeviceCapStore under the SecurityCapResp class.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.SecurityCapResp
import com.hikvision.hikconnect.axiom2.room.AXProDatabase
import app.model.DeviceCapStore

object SecurityCapSaver : (IsapiData?) -> Unit {
    override fun invoke(data: IsapiData?) {
        // Throws NullPointerException before saving if the store has no database or the data is
        // null.
        val database: AXProDatabase = DeviceCapStore.database!!
        DeviceCapStore.saveCap(SecurityCapResp::class.java, data!!)
    }
}
