/*
 * Hands a heat detector capability payload to DeviceCapStore along with the HeatDetectorCapResp
 * class, whatever IsapiData instance is given.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.HeatDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import app.model.DeviceCapStore

object HeatDetectorCapSaver : (IsapiData) -> Unit {
    override fun invoke(data: IsapiData) {
        DeviceCapStore.saveCap(HeatDetectorCapResp::class.java, data)
    }

}
