/*
 * Saves a capability response into DeviceCapStore under the SystemManageCapResp class key.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageCapResp
import app.model.DeviceCapStore

// Persists each received capability response.
object GetSystemManageCapSaveCap : (IsapiData?) -> Unit {
    override fun invoke(data: IsapiData?) {
        // A null argument throws NullPointerException instead of saving.
        DeviceCapStore.saveCap(SystemManageCapResp::class.java, data!!)
    }
}
