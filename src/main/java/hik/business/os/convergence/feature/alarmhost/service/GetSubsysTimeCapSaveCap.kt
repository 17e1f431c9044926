/*
 * Saves a capability response into DeviceCapStore under the SubSysTimeCapabilityResp class key.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeCapabilityResp
import app.model.DeviceCapStore

// Persists each received capability response.
object GetSubsysTimeCapSaveCap : (IsapiData?) -> Unit {
    override fun invoke(data: IsapiData?) {
        // A null argument throws NullPointerException rather than being skipped.
        DeviceCapStore.saveCap(SubSysTimeCapabilityResp::class.java, data!!)
    }
}
