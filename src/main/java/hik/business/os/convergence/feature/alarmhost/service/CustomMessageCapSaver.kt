/*
 * Stores a custom message capability reply by passing CustomMessageCapResp's class and the
 * IsapiData it received to DeviceCapStore.saveCap.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import app.model.DeviceCapStore

class CustomMessageCapSaver : Function1<IsapiData, Unit> {

    override fun invoke(capData:IsapiData) {
        DeviceCapStore.saveCap(CustomMessageCapResp::class.java, capData)
    }
}
